/*
 * Shows one exercise as a flat list of rows that all use one layout: a header with its name, one
 * row per property, one per step, and, when there is at least one step, a final row that copies
 * the last step. setData replaces the data and redraws every row. getItemCount and getItemViewType
 * work out each row's kind from its position alone, and onBindViewHolder turns the position back
 * into an index in properties or steps. Every tap goes to the listener with the tapped object and
 * its index, and the adapter never changes its own lists.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.common.model.Step;
import com.solnotor.mywellness.sdk.android.training.model.Constraint;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The exercise being added: its name, its properties, its steps (sets) and a row that adds a set
 * like the last one. Taps on a property or a step go to the listener, which edits them.
 */
public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.Holder> {

    public interface ExerciseAdapterListener {
        /** Add a set like this one. */
        void addStep(Step step);

        /** Remove the set at this zero-based index. */
        void removeStep(int stepNumber);

        void onVideoClicked(String url);

        /** A property of the exercise was tapped; index is its place among the properties. */
        void onPropertyClicked(Property property, int index);

        /** A set was tapped; stepNumber is its zero-based index. */
        void onStepClicked(Step step, int stepNumber);
    }

    /**
     * Row kinds come only from position. onCreateViewHolder ignores them and inflates the same
     * layout for every kind, so any holder can be rebound as any kind.
     */
    private static final int TYPE_HEADER = 0, TYPE_PROPERTY = 1, TYPE_STEP = 2, TYPE_ADD_STEP = 3;

    private final Context context;
    private final ExerciseAdapterListener listener;
    private final int mainColor;

    /**
     * Null until setData, and while it is null the list has no rows, so the header bind can call
     * getName without a check.
     */
    private PhysicalActivity physicalActivity;
    private List<Property> properties = new ArrayList<>();
    private List<Step> steps = new ArrayList<>();

    public ExerciseAdapter(Context context, ExerciseAdapterListener listener, int mainColor) {
        this.context = context;
        this.listener = listener;
        this.mainColor = mainColor;
    }

    /**
     * Null property or step lists become empty ones, so the counts below never see null. The lists
     * are kept by reference, not copied.
     */
    public void setData(PhysicalActivity physicalActivity, List<Constraint> constraints, List<Property> properties, List<Step> steps) {
        this.physicalActivity = physicalActivity;
        this.properties = properties != null ? properties : new ArrayList<>();
        this.steps = steps != null ? steps : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (physicalActivity == null) return 0;
        // The count is the header, the properties, the steps, and the add-set row only when there
        // is a step to copy: 3 properties and 2 steps give 1 + 3 + 2 + 1 = 7 rows.
        return 1 + properties.size() + steps.size() + (steps.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        // The position is shifted past the header, then past the properties. With 3 properties and
        // 2 steps, position 5 becomes 4, then 1, which is a step; position 6 ends at 2, past both
        // steps, which is the add-set row.
        position--;
        if (position < properties.size()) return TYPE_PROPERTY;
        position -= properties.size();
        return position < steps.size() ? TYPE_STEP : TYPE_ADD_STEP;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.listitem_exercise_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Holders are shared by all row kinds, so the listener, value text and title colour left
        // by an earlier row are cleared first.
        holder.itemView.setOnClickListener(null);
        holder.value.setText("");
        holder.title.setTextColor(holder.defaultColors);
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                holder.title.setText(physicalActivity.getName());
                holder.title.setTextColor(mainColor);
                break;
            case TYPE_PROPERTY: {
                final int index = position - 1;
                final Property property = properties.get(index);
                holder.title.setText(String.valueOf(property.getPropertyType()));
                holder.value.setText(format(property));
                holder.itemView.setOnClickListener(v -> listener.onPropertyClicked(property, index));
                break;
            }
            case TYPE_STEP: {
                // This index counts steps after the header and the properties, and the title shows
                // it one-based, so index 0 reads as set 1.
                final int stepNumber = position - 1 - properties.size();
                final Step step = steps.get(stepNumber);
                holder.title.setText(context.getString(R.string.addexe_set_number, stepNumber + 1));
                StringBuilder text = new StringBuilder();
                // Each property goes through format and they are joined with commas: values 12
                // with no unit and 20 with unit "kg" give "12, 20 kg".
                for (Property p : step.getProperties()) {
                    if (text.length() > 0) text.append(", ");
                    text.append(format(p));
                }
                holder.value.setText(text);
                holder.itemView.setOnClickListener(v -> listener.onStepClicked(step, stepNumber));
                break;
            }
            default:
                holder.title.setText(R.string.addexe_add_set);
                holder.title.setTextColor(mainColor);
                // This row exists only when steps is non-empty, so there is always a last step to
                // copy. It is read when the row is tapped, not when it is bound.
                holder.itemView.setOnClickListener(v -> listener.addStep(steps.get(steps.size() - 1)));
        }
    }

    /** "45 Sec", "600 Sec"; whole numbers without decimals. */
    static String format(Property property) {
        Double value = property.getValue();
        // A null value prints as a dash. A whole value such as 45.0 loses its decimals through
        // longValue. Any other value, such as 2.5, keeps one decimal in the device locale, so the
        // separator may be a comma. The unit follows after a space only when it is not null.
        String number = value == null ? "-" : (value == Math.rint(value) ? String.valueOf(value.longValue()) : String.format(Locale.getDefault(), "%.1f", value));
        return property.getUnit() == null ? number : number + " " + property.getUnit();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final ColorStateList defaultColors;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.row_title);
            value = view.findViewById(R.id.row_value);
            // The title's colours from the inflated layout are saved before any bind recolours
            // them, so each bind can restore them.
            defaultColors = title.getTextColors();
        }
    }
}
