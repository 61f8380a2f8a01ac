/*
 * newInstance packs the items, the row layout and the dismiss flag into the arguments.
 * onCreateDialog builds an ArrayAdapter whose rows the host activity fills through
 * onDialogBindItem. A tapped row's item goes to onDialogResult with the fragment tag.
 * onDialogDismiss is sent from onDestroy, so it comes whenever the fragment is destroyed, not only
 * after a choice.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A list of choices drawn with the caller's row layout; the host activity binds each row and hears the choice. */
class HealthTrackerDialog : DialogFragment() {

    interface DialogResultListener {
        fun onDialogText(tagId: String?, tag: Bundle?, item: String?)
        fun onDialogResult(tagId: String?, tag: Bundle?, item: Parcelable?)
        fun onDialogDismiss(tagId: String?, tag: Bundle?)
    }

    interface DialogViewBinder {
        fun onDialogBindView(tagId: String?, view: View?, item: String?)
        fun onDialogBindItem(tagId: String?, view: View?, item: Parcelable?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing list gives a dialog with no rows.
        val items = args.getParcelableArrayList<Parcelable>("items").orEmpty()
        val layout = args.getInt("layout")
        val adapter = object : ArrayAdapter<Parcelable>(requireContext(), layout, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is reused as is, and the activity rebinds it.
                val view = convertView ?: layoutInflater.inflate(layout, parent, false)
                (activity as? DialogViewBinder)?.onDialogBindItem(tag, view, items[position])
                return view
            }
        }
        // The adapter gets no click listener; taps go only to the list listener set below. So the
        // dialog stays open after a choice unless dismiss_on_select was set.
        return AlertDialog.Builder(requireContext()).setAdapter(adapter, null).create().apply {
            listView.setOnItemClickListener { _, _, which, _ ->
                (activity as? DialogResultListener)?.onDialogResult(tag, null, items[which])
                // Dismissed through the fragment so its manager removes it.
                if (args.getBoolean("dismiss_on_select")) this@HealthTrackerDialog.dismiss()
            }
        }
    }

    override fun onDestroy() {
        (activity as? DialogResultListener)?.onDialogDismiss(tag, null)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(dismissOnSelect: Boolean, items: ArrayList<out Parcelable>, layoutRes: Int) = HealthTrackerDialog().apply {
            arguments = Bundle().apply {
                putBoolean("dismiss_on_select", dismissOnSelect)
                // Copied into an ArrayList<Parcelable> because putParcelableArrayList needs that
                // element type.
                putParcelableArrayList("items", ArrayList<Parcelable>(items))
                putInt("layout", layoutRes)
            }
        }
    }
}
