package dialogs

import android.content.Context
import androidx.annotation.StringRes
import utils.ActivityThemeUtils

/** A confirm dialog: [onConfirm] runs on the positive button; the negative one just closes it. */
fun Context.showConfirmDialog(@StringRes title: Int, @StringRes message: Int, @StringRes positive: Int, onConfirm: () -> Unit, @StringRes negative: Int) =
    ActivityThemeUtils.showDialog(this, title, message, positive, onConfirm, negative) {}
