/*
 * Shows an AlertDialog list built from either a string list or a parcelable list kept in the
 * fragment arguments, along with a row layout and whether the dialog may be cancelled. Rows are
 * inflated from that layout and handed to the host activity if it implements Binder. A tap or a
 * cancel is reported to the host if it implements Listener, together with the fragment tag and the
 * whole argument bundle. Keeping everything in the arguments lets the dialog rebuild the same list
 * after recreation.
 */
package listdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A list of strings or parcelables to choose one from. The host activity draws each row ([Binder], in the given row
 * layout) and gets the choice ([Listener]); both are told the dialog's tag.
 */
class ListDialog : DialogFragment() {

    /**
     * Implemented by the host activity; the tag Bundle it receives is the dialog's own arguments.
     */
    interface Listener {
        fun onStringSelected(tagId: String?, tag: Bundle?, item: String?)
        fun onParcelableSelected(tagId: String?, tag: Bundle?, item: Parcelable?)
        fun onCancelled(tagId: String?, tag: Bundle?)
    }

    /**
     * Called for every row shown, including reused row views, so it must set every view in the
     * row.
     */
    interface Binder {
        fun bindStringItem(tagId: String?, view: View?, item: String?)
        fun bindParcelableItem(tagId: String?, view: View?, item: Parcelable?)
    }

    /**
     * Read on each access rather than stored, so the values come from the arguments that survive
     * recreation.
     */
    private val strings get() = requireArguments().getStringArrayList(ARG_STRINGS)
    @Suppress("DEPRECATION")
    private val parcelables get() = requireArguments().getParcelableArrayList<Parcelable>(ARG_PARCELABLES)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set here rather than in the factories, so the flag from the arguments also applies after
        // recreation.
        isCancelable = requireArguments().getBoolean(ARG_CANCELABLE)
        // Strings win when both lists are present; with neither list, the dialog shows no rows.
        val items: List<Any> = strings ?: parcelables ?: emptyList()
        val adapter = object : BaseAdapter() {
            override fun getCount() = items.size
            override fun getItem(position: Int) = items[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row view is reused, so the Binder may see the same view for different
                // items.
                val view = convertView ?: LayoutInflater.from(parent.context).inflate(requireArguments().getInt(ARG_LAYOUT), parent, false)
                (activity as? Binder)?.let { binder ->
                    when (val item = items[position]) {
                        is String -> binder.bindStringItem(tag, view, item)
                        is Parcelable -> binder.bindParcelableItem(tag, view, item)
                    }
                }
                // With no Binder host, the row is returned just as inflated.
                return view
            }
        }
        // The dialog has no buttons; choosing a row goes through the adapter click handler below.
        return AlertDialog.Builder(requireContext())
            .setAdapter(adapter) { _, which ->
                val listener = activity as? Listener
                // The chosen item's type decides which Listener method runs; with no Listener host
                // the choice is dropped.
                when (val item = items[which]) {
                    is String -> listener?.onStringSelected(tag, arguments, item)
                    is Parcelable -> listener?.onParcelableSelected(tag, arguments, item)
                }
            }
            .create()
    }

    /**
     * Reached only when the dialog is cancelled, which requires the cancelable argument to have
     * been true.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? Listener)?.onCancelled(tag, arguments)
    }

    companion object {
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_STRINGS = "strings"
        private const val ARG_PARCELABLES = "parcelables"
        private const val ARG_LAYOUT = "layout"

        /**
         * Copies the items into an ArrayList, the type the Bundle put method takes.
         */
        fun newStringInstance(cancelable: Boolean, items: List<String>, @LayoutRes itemLayout: Int) = ListDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_CANCELABLE, cancelable); putStringArrayList(ARG_STRINGS, ArrayList(items)); putInt(ARG_LAYOUT, itemLayout)
            }
        }

        fun newParcelableInstance(cancelable: Boolean, items: List<Parcelable>, @LayoutRes itemLayout: Int) = ListDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_CANCELABLE, cancelable); putParcelableArrayList(ARG_PARCELABLES, ArrayList(items)); putInt(ARG_LAYOUT, itemLayout)
            }
        }
    }
}
