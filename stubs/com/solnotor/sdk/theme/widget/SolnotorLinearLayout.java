// Stand-in for the maker's UI SDK LinearLayout (com.solnotor.sdk.theme.widget.SolnotorLinearLayout): themed linear layout.
package com.solnotor.sdk.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SolnotorLinearLayout extends LinearLayout {
    public SolnotorLinearLayout(Context context) { super(context); }
    public SolnotorLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public SolnotorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
