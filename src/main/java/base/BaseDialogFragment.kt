package base

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Base of the screens' fragments: shows message dialogs over them. */
open class BaseDialogFragment : Fragment() {

    /**
     * Shows a dialog with up to three buttons; a null button is left out. Tag and data name the dialog for
     * hosts that tell dialogs apart; the buttons just close it.
     */
    fun showDialog(tag: String, title: String?, message: String?, positive: String, negative: String?, neutral: String?, data: Bundle?) {
        val context = context ?: return
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(positive, null)
            .apply { negative?.let { setNegativeButton(it, null) } }
            .apply { neutral?.let { setNeutralButton(it, null) } }
            .show()
    }
}
