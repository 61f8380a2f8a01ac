package productdetail

import android.graphics.Paint
import android.widget.TextView

/** Draws (true) or removes (false) a line through the text, e.g. for a price before discount. */
fun TextView.setStrikeThrough(strikeThrough: Boolean) {
    paintFlags = if (strikeThrough) {
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
