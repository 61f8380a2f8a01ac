// Stand-in for the maker's UI SDK AppCompatEditText (com.solnotor.sdk.theme.widget.SolnotorEditText): themed edit text.
package com.solnotor.sdk.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class SolnotorEditText extends AppCompatEditText {
    public SolnotorEditText(Context context) { super(context); }
    public SolnotorEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public SolnotorEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
