/*
 * Builds and shows an AlertDialog at once. The button has no listener, so pressing it only
 * dismisses the dialog.
 */
package app.ui.dialogs

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A message with one button that closes it. */
fun Activity.showAlert(message: Int, positiveButton: Int) = showAlertText(getString(message), getString(positiveButton))

fun Context.showAlertText(message: String, positiveButton: String) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(positiveButton, null).show()
}
