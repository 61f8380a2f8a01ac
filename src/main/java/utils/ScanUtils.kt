package utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** A one-button dialog; [onPositive] runs on its button. */
fun showDialog(context: Context, @StringRes title: Int, @StringRes message: Int, @StringRes positive: Int, onPositive: () -> Unit = {}) {
    AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton(positive) { _, _ -> onPositive() }.show()
}

/** Vibrates the device for [millis] ms (no-op without a vibrator). */
fun vibrate(context: Context, millis: Long) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
}
