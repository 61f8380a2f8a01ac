package extensions

import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar

/** A tap on the bar's action runs [action] and closes the bar. */
fun Flashbar.Builder.onActionPerformed(action: () -> Unit) = setActionListener(object : Flashbar.ActionListener {
    override fun onActionTapped(bar: Flashbar) {
        action()
        bar.dismiss()
    }
})
