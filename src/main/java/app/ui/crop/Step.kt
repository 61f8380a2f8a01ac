/*
 * Sets uCrop options: one bar colour for the toolbar and status bar, one widget colour for the
 * toolbar icons and active controls, and a maximum result size.
 */
package app.ui.crop

import com.yalantis.ucrop.UCrop

/** Colours and result size of the picture crop screen. */
object Step {
    @JvmStatic
    fun configureOptions(options: UCrop.Options, barColor: Int, widgetColor: Int, maxWidth: Int, maxHeight: Int) {
        options.setToolbarColor(barColor)
        options.setStatusBarColor(barColor)
        options.setToolbarWidgetColor(widgetColor)
        options.setActiveControlsWidgetColor(widgetColor)
        options.withMaxResultSize(maxWidth, maxHeight)
    }

    /**
     * A square limit, with size used as both the width and the height.
     */
    @JvmStatic
    fun configureScaledOptions(options: UCrop.Options, barColor: Int, widgetColor: Int, size: Int) =
        configureOptions(options, barColor, widgetColor, size, size)
}
