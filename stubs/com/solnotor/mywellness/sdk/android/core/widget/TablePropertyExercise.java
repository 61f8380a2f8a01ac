// Stand-in for the maker's UI SDK TablePropertyExercise: a table of an exercise step's properties.
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

public class TablePropertyExercise extends TableLayout {
    public TablePropertyExercise(Context context) { super(context); }
    public TablePropertyExercise(Context context, AttributeSet attrs) { super(context, attrs); }
}
