// Stand-in for the maker's UI SDK TablePropertyExercise: a table of an exercise's properties (rows of
// type 0) and sets (rows of type 1, each with its properties); a tap on a row reports its position
// and type to the OnItemClickListener.
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.common.model.Step;
import com.solnotor.mywellness.sdk.android.training.model.Constraint;

import java.util.List;

public class TablePropertyExercise extends TableLayout {

    public interface OnItemClickListener {
        /** type 0: the property at position; type 1: the set at position. */
        void onTableItemClick(int position, int type);

        void onItemDismissed(int position, String direction);
    }

    private OnItemClickListener listener;

    public TablePropertyExercise(Context context) { super(context); }
    public TablePropertyExercise(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnSingleClickListener(OnItemClickListener listener) { this.listener = listener; }

    public void setData(Context context, List<Constraint> constraints, List<Property> properties, List<Step> steps) {
        removeAllViews();
        if (properties != null) {
            for (int i = 0; i < properties.size(); i++) addRow(context, describe(properties.get(i)), "", i, 0);
        }
        if (steps != null) {
            for (int i = 0; i < steps.size(); i++) {
                StringBuilder values = new StringBuilder();
                for (Property p : steps.get(i).getProperties()) {
                    if (values.length() > 0) values.append("  ");
                    values.append(describe(p));
                }
                addRow(context, "#" + (i + 1), values.toString(), i, 1);
            }
        }
    }

    private static String describe(Property p) {
        String value = p.getValue() == null ? "-" : (p.getValue() % 1 == 0 ? String.valueOf(p.getValue().longValue()) : String.valueOf(p.getValue()));
        return p.getPropertyType() + " " + value + (p.getUnit() == null ? "" : " " + p.getUnit());
    }

    private void addRow(Context context, String label, String value, final int position, final int type) {
        TableRow row = new TableRow(context);
        TextView first = new TextView(context);
        first.setText(label);
        TextView second = new TextView(context);
        second.setText(value);
        row.addView(first);
        row.addView(second);
        row.setOnClickListener(v -> {
            if (listener != null) listener.onTableItemClick(position, type);
        });
        addView(row);
    }
}
