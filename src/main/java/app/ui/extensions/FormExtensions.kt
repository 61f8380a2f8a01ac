package app.ui.extensions

import android.app.AlertDialog
import android.util.Patterns
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.valsavel.FacilitiesViewModel
import utils.orDefault

/** View models of a screen's host, by the screens that ask for them by name. */
object RepositoryProvider {
    fun facilitiesViewModel(fragment: Fragment): FacilitiesViewModel =
        ViewModelProvider(fragment.requireActivity()).get(FacilitiesViewModel::class.java)
}

/** A well-formed email address. */
fun String.isValid(): Boolean = isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(trim()).matches()

fun Boolean?.orFalse(): Boolean = orDefault()

/** True only for true; null counts as false. */
fun Boolean?.isTrue(): Boolean = orFalse()

/** Makes the field a picker: a tap lists [items] by [label]; the chosen one fills the field and goes to [onSelected]. */
fun <T> EditText.setChoiceDropdown(items: List<T>, label: (T) -> String, onSelected: (T) -> Unit) {
    isFocusable = false
    isCursorVisible = false
    setOnClickListener {
        AlertDialog.Builder(context).setItems(items.map(label).toTypedArray()) { _, which ->
            setText(label(items[which]))
            onSelected(items[which])
        }.show()
    }
}
