package app.ui.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour resource resolved against this context's theme. */
fun Context.getThemeColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
