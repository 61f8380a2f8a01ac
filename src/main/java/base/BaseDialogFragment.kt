package base

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import dialog.MessageDialog

/** Base of the screens' fragments: shows message dialogs over them. */
open class BaseDialogFragment : Fragment() {

    /** Loads the screen's data again; a fragment that shows the club service's data overrides it. */
    open fun refresh() {}

    /** Where this screen stands: the names of its parent fragments and its own, outermost first, "/"-separated. */
    fun getPath(): String = generateSequence(this as Fragment) { it.parentFragment }.map { it.javaClass.simpleName }.toList().reversed().joinToString("/")

    /**
     * Shows a dialog with up to three buttons; a null button is left out. Tag and data name the dialog for
     * fragments that tell dialogs apart: one that is a [MessageDialog.ConfirmDialogListener] hears the
     * positive (onTagCompleted), negative (onTagError) and neutral (onTagUpdated) button; otherwise the
     * buttons just close it.
     */
    fun showDialog(tag: String, title: String?, message: String?, positive: String, negative: String?, neutral: String?, data: Bundle?) {
        val context = context ?: return
        val listener = this as? MessageDialog.ConfirmDialogListener
        val args = data ?: Bundle()
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive) { _, _ -> listener?.onTagCompleted(tag, args) }
            .apply { negative?.let { setNegativeButton(it) { _, _ -> listener?.onTagError(tag, args) } } }
            .apply { neutral?.let { setNeutralButton(it) { _, _ -> listener?.onTagUpdated(tag, args) } } }
            .show()
    }
}
