// Stand-in for the maker's UI SDK FrameLayout (com.solnotor.sdk.theme.widget.SolnotorFrameLayout): themed frame layout.
package com.solnotor.sdk.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SolnotorFrameLayout extends FrameLayout {
    public SolnotorFrameLayout(Context context) { super(context); }
    public SolnotorFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public SolnotorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
