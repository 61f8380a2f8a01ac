/*
 * Builds and shows MaterialDialogs that the user cannot dismiss by pressing back or touching
 * outside, and wraps ActivityThemeUtils alert dialogs for errors and warnings with default texts.
 */
package app.ui.extensions

import android.content.Context
import utils.ActivityThemeUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.solnotor.mywellness.fijisportclub.R
import com.afollestad.materialdialogs.list.listItems

/**
 * Each text is shown only when it is non-blank, and a button with no callback simply dismisses the
 * dialog.
 */
fun Context.buildDialog(
    title: String? = null,
    message: String? = null,
    items: List<DialogItem>? = null,
    buttonItemCallback: ((MaterialDialog, DialogItem) -> Unit)? = null,
    positiveButton: String? = null,
    positiveCallback: ((MaterialDialog) -> Unit)? = null,
    negativeButton: String? = null,
    negativeCallback: ((MaterialDialog) -> Unit)? = null
): MaterialDialog {
    val materialDialog = MaterialDialog(this)
    // With no buttons and no items, only code holding the returned dialog can close it.
    materialDialog.cancelable(false)
    materialDialog.cancelOnTouchOutside(false)

    title?.takeIf { it.isNotBlank() }?.let { materialDialog.title(null, it) }
    message?.takeIf { it.isNotBlank() }?.let { materialDialog.message(null, it) }
    positiveButton?.takeIf { it.isNotBlank() }?.let {
        materialDialog.positiveButton(
            null,
            it,
            positiveCallback ?: { materialDialog.dismiss() })
    }
    negativeButton?.takeIf { it.isNotBlank() }?.let {
        materialDialog.negativeButton(
            null,
            it,
            negativeCallback ?: { materialDialog.dismiss() })
    }


    // Labels keep the order of items, so the selected index maps straight back to the DialogItem
    // passed to buttonItemCallback.
    items?.let {
        val choice = mutableListOf<CharSequence>()
        it.forEach { item ->
            choice.add(item.label())
        }
        materialDialog.listItems(
            null,
            choice,
            selection = { _: MaterialDialog, index: Int, _: CharSequence ->
                buttonItemCallback?.invoke(materialDialog, it[index])
            }
        )
    }

    // Already on screen when it is returned.
    materialDialog.show()

    return materialDialog
}

/**
 * A null message falls back to the generic error text, and a null onOk makes the OK button only
 * close the dialog.
 */
fun Context.showErrorDialog(message: String? = null, onOk: (() -> Unit)? = null) {
    ActivityThemeUtils.showAlertDialog(this, getString(R.string.common_error), message ?: getString(R.string.common_generic_error), getString(R.string.common_ok), { onOk?.invoke() })
}

/**
 * Uses the warning title but falls back to the same generic error message.
 */
fun Context.showWarningDialog(message: String?, onOk: (() -> Unit)?) {
    ActivityThemeUtils.showAlertDialog(this, getString(R.string.common_warning), message ?: getString(R.string.common_generic_error), getString(R.string.common_ok), { onOk?.invoke() })
}
