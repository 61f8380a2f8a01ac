// Stand-in for the maker's UI kit info row (com.solnotor.mywellness.sdk.android.ui.core.kit.component.EmbeddedInfoRowView).
package com.solnotor.mywellness.sdk.android.ui.core.kit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmbeddedInfoRowView extends LinearLayout {
    public EmbeddedInfoRowView(Context context) { super(context); }
    public EmbeddedInfoRowView(Context context, AttributeSet attrs) { super(context, attrs); }
}
