/*
 * Logs warnings under the caller's class name, and shows a one-button message dialog only when the
 * activity is a FragmentActivity that can still commit a fragment transaction.
 */
package extensions

import android.app.Activity
import android.util.Log
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import dialog.MessageDialog

fun Any.logFailure(message: String) {
    Log.w(javaClass.simpleName, message)
}

/** Shows [messageResId] with one button; null when this activity cannot host the dialog. */
fun Activity.showMessageDialog(@StringRes messageResId: Int, @StringRes closeResId: Int, closeAction: ((MessageDialog) -> Unit)? = null): MessageDialog? {
    val host = this as? FragmentActivity ?: return null
    // Showing the dialog after the state is saved would throw, so the caller gets null instead.
    if (host.isFinishing || host.supportFragmentManager.isStateSaved) return null
    return MessageDialog.newInstance(null, getString(messageResId), getString(closeResId), null, null, null).also {
        it.closeAction = closeAction
        it.show(host.supportFragmentManager, "message_dialog")
    }
}
