// Stand-in for the maker's UI SDK RelativeLayout (com.solnotor.sdk.theme.widget.SolnotorRelativeLayout): themed relative layout.
package com.solnotor.sdk.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SolnotorRelativeLayout extends RelativeLayout {
    public SolnotorRelativeLayout(Context context) { super(context); }
    public SolnotorRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public SolnotorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
