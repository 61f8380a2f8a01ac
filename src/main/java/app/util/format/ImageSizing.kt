/*
 * Screen width and height in pixels, from the context's current display metrics.
 */
package app.util.format

import android.content.Context

object ImageSizing {
    @JvmStatic fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
