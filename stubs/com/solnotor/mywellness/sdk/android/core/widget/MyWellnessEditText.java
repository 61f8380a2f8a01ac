// Stand-in for the maker's UI SDK branded edit text (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText).
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class MyWellnessEditText extends AppCompatEditText {
    public MyWellnessEditText(Context context) { super(context); }
    public MyWellnessEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public MyWellnessEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
