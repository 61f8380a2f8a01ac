package app.ui.extensions

import android.content.Context
import utils.ActivityThemeUtils
import b3.b_2
import com.solnotor.mywellness.fijisportclub.R
import j3.f

/**
 * The dialog is already shown when returned. Null or blank texts leave out that title, message or
 * button.
 */
fun Context.buildDialog(
    title: String? = null,
    message: String? = null,
    items: List<DialogItem>? = null,
    buttonItemCallback: ((b_2, DialogItem) -> Unit)? = null,
    positiveButton: String? = null,
    positiveCallback: ((b_2) -> Unit)? = null,
    negativeButton: String? = null,
    negativeCallback: ((b_2) -> Unit)? = null
): b_2 {
    val materialDialog = b_2(this)
    materialDialog.a(false)
    materialDialog.b(false)

    title?.takeIf { it.isNotBlank() }?.let { materialDialog.u(null, it) }
    message?.takeIf { it.isNotBlank() }?.let { materialDialog.m(null, it) }
    // A label without a callback gets a button that only dismisses the dialog.
    positiveButton?.takeIf { it.isNotBlank() }?.let {
        materialDialog.r(
            null,
            it,
            positiveCallback ?: { materialDialog.dismiss() })
    }
    negativeButton?.takeIf { it.isNotBlank() }?.let {
        materialDialog.o(
            null,
            it,
            negativeCallback ?: { materialDialog.dismiss() })
    }


    // The selected index maps back into items by position, so choice must keep the same order as
    // items. A null buttonItemCallback ignores selections.
    items?.let {
        val choice = mutableListOf<CharSequence>()
        it.forEach { item ->
            choice.add(item.label())
        }
        materialDialog.f(
            null,
            choice,
            selection = { _: b_2, index: Int, _: CharSequence ->
                buttonItemCallback?.invoke(materialDialog, it[index])
            }
        )
    }

    materialDialog.show()

    return materialDialog
}

/**
 * A null message falls back to the generic error text. A null onOk just closes the dialog.
 */
fun Context.showErrorDialog(message: String? = null, onOk: (() -> Unit)? = null) {
    ActivityThemeUtils.showAlertDialog(this, getString(R.string.common_error), message ?: getString(R.string.common_generic_error), getString(R.string.common_ok), { onOk?.invoke() })
}

/**
 * The warning uses the same generic error fallback for a null message.
 */
fun Context.showWarningDialog(message: String?, onOk: (() -> Unit)?) {
    ActivityThemeUtils.showAlertDialog(this, getString(R.string.common_warning), message ?: getString(R.string.common_generic_error), getString(R.string.common_ok), { onOk?.invoke() })
}
