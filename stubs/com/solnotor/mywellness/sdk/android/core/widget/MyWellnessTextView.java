// Stand-in for the maker's UI SDK AppCompatTextView (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView): branded text view.
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class MyWellnessTextView extends AppCompatTextView {
    public MyWellnessTextView(Context context) { super(context); }
    public MyWellnessTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MyWellnessTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
