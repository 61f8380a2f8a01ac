/*
 * newInstance stores the texts and an opaque tag Bundle in the arguments. onCreateDialog reads
 * them and reports to the activity: onTagStarted whenever the dialog is built, positive as
 * onTagCompleted, negative as onTagError and neutral as onTagUpdated. Each call gets the fragment
 * tag and the tag Bundle.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A message with up to three buttons; the host activity hears the choice under the dialog's tag. */
class MessageDialog : DialogFragment() {
    /**
     * Held only on this instance, not in the arguments, so a re-created fragment has none. It runs
     * only after the positive button.
     */
    var closeAction: ((MessageDialog) -> Unit)? = null

    interface ConfirmDialogListener {
        fun onTagStarted(tagId: String, tag: Bundle)
        fun onTagCompleted(tagId: String, tag: Bundle)
        fun onTagUpdated(tagId: String, tag: Bundle)
        fun onTagError(tagId: String, tag: Bundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A null tag passed to newInstance is read back as an empty Bundle.
        val tag = args.getBundle("tag") ?: Bundle()
        // Callbacks reach only an activity that implements the interface; otherwise the buttons
        // just close the dialog.
        val listener = activity as? ConfirmDialogListener
        val id = this.tag ?: ""
        listener?.onTagStarted(id, tag)
        return AlertDialog.Builder(requireContext()).apply {
            args.getString("title")?.let { setTitle(it) }
            setMessage(args.getString("message"))
            setPositiveButton(args.getString("positive")) { _, _ -> listener?.onTagCompleted(id, tag); closeAction?.invoke(this@MessageDialog) }
            // The negative and neutral buttons appear only when their text was given, like the
            // title.
            args.getString("negative")?.let { setNegativeButton(it) { _, _ -> listener?.onTagError(id, tag) } }
            args.getString("neutral")?.let { setNeutralButton(it) { _, _ -> listener?.onTagUpdated(id, tag) } }
        }.create()
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String?, message: String, positive: String, negative: String?, neutral: String?, tag: Bundle?) =
            MessageDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title); putString("message", message); putString("positive", positive)
                    putString("negative", negative); putString("neutral", neutral); putBundle("tag", tag)
                }
            }
    }
}
