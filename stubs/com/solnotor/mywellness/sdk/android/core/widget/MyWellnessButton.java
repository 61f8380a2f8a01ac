// Stand-in for the maker's UI SDK AppCompatButton (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton): branded button.
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

public class MyWellnessButton extends AppCompatButton {
    public MyWellnessButton(Context context) { super(context); }
    public MyWellnessButton(Context context, AttributeSet attrs) { super(context, attrs); }
    public MyWellnessButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
