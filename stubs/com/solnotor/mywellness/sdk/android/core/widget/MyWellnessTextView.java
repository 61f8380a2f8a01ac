// Stand-in for the maker's UI SDK AppCompatTextView (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView): branded text view.
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import androidx.appcompat.widget.AppCompatTextView;
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle;

public class MyWellnessTextView extends AppCompatTextView {
    public MyWellnessTextView(Context context) { super(context); }
    public MyWellnessTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MyWellnessTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** Text size and weight of the given SDK style. */
    public void setMyWellnessStyle(MyWellnessStyle.StyleValue value) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, value.textSizeSp);
        setTypeface(Typeface.create(getTypeface(), value.bold ? Typeface.BOLD : Typeface.NORMAL));
    }
}
