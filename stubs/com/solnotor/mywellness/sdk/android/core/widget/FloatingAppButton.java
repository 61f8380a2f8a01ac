// Stand-in for the maker's UI SDK FloatingActionButton (com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton): floating action button.
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingAppButton extends FloatingActionButton {
    public FloatingAppButton(Context context) { super(context); }
    public FloatingAppButton(Context context, AttributeSet attrs) { super(context, attrs); }
    public FloatingAppButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
