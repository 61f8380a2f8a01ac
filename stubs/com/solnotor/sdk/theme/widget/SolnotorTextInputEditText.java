// Stand-in for the maker's UI SDK TextInputEditText (com.solnotor.sdk.theme.widget.SolnotorTextInputEditText): themed text input.
package com.solnotor.sdk.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.TextInputEditText;

public class SolnotorTextInputEditText extends TextInputEditText {
    public SolnotorTextInputEditText(Context context) { super(context); }
    public SolnotorTextInputEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public SolnotorTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
