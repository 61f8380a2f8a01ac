package utils

import android.app.Activity

/** A one-button information dialog. */
fun Activity.showInfoDialog(title: String, message: String, button: String) =
    ActivityThemeUtils.showAlertDialog(this, title, message, button)
