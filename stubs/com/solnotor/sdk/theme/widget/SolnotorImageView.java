// Stand-in for the maker's UI SDK AppCompatImageView (com.solnotor.sdk.theme.widget.SolnotorImageView): themed image view.
package com.solnotor.sdk.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class SolnotorImageView extends AppCompatImageView {
    public SolnotorImageView(Context context) { super(context); }
    public SolnotorImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public SolnotorImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
