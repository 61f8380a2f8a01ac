/*
 * Turns dimension resources and dp values into pixels, logs errors under the caller's class name,
 * and sets view visibility.
 */
package extensions

import android.view.View
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

fun Fragment.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun pixelSize(view: View, @DimenRes id: Int): Int = view.resources.getDimensionPixelSize(id)

/**
 * The result is truncated toward zero, so 10 dp at density 2.625 gives 26 px.
 */
fun Fragment.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Any.logError(message: String) { android.util.Log.e(javaClass.simpleName, message) }

fun View.setGone() { visibility = View.GONE }

fun View.setVisible() { visibility = View.VISIBLE }
