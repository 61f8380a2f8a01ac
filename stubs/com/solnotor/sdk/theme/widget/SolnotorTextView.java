// Stand-in for the maker's UI SDK AppCompatTextView (com.solnotor.sdk.theme.widget.SolnotorTextView): themed text view.
package com.solnotor.sdk.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class SolnotorTextView extends AppCompatTextView {
    public SolnotorTextView(Context context) { super(context); }
    public SolnotorTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public SolnotorTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
