package app.myactivities

import android.content.Intent
import android.os.Bundle
import app.share.ShareActivityBottomSheet
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar

/** The share action of My results' "activity added" bar: the share sheet for the activity the activities screen returned. */
class ShareActionListener(private val data: Intent?, private val fragment: NewResultFragment) : Flashbar.ActionListener {
    override fun onActionTapped(bar: Flashbar) {
        if (!fragment.isAdded) return
        ShareActivityBottomSheet.createFromBundle(data?.extras ?: Bundle()).show(fragment.parentFragmentManager, "ShareActivityFragment")
    }
}
