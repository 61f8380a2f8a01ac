// Stand-in for the maker's UI SDK View (com.solnotor.sdk.theme.widget.SolnotorView): themed plain view.
package com.solnotor.sdk.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SolnotorView extends View {
    public SolnotorView(Context context) { super(context); }
    public SolnotorView(Context context, AttributeSet attrs) { super(context, attrs); }
    public SolnotorView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
