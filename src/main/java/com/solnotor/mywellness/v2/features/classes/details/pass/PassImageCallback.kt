package com.solnotor.mywellness.v2.features.classes.details.pass

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import callbacks.ImageLoadCallback

/** Starts the pass screen's postponed enter transition once its background is loaded or has failed. */
class PassImageCallback(private val activity: FragmentActivity, private val imageView: ImageView) : ImageLoadCallback {
    override fun onSuccess() = activity.supportStartPostponedEnterTransition()
    override fun onError() {
        imageView.setImageDrawable(null)
        activity.supportStartPostponedEnterTransition()
    }
}
