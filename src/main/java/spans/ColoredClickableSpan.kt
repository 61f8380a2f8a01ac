package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link in text drawn in [color] (underlined); a tap runs [onClick]. */
class ColoredClickableSpan(private val color: Int, private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
