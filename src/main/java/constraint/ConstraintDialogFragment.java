/*
 * The factory methods put the step number, the flags, and the properties and constraints as Gson
 * JSON into the fragment arguments, which survive recreation. onCreateDialog decodes them and
 * builds one label and one numeric field per property. On OK it parses each field, clamps it with
 * its matching constraint and reports the list to the listener. The listener comes from
 * setListener or, failing that, from the host activity. The remove button calls the activity's
 * removeStep when the activity is an ExerciseAdapterListener, and otherwise the listener's
 * onSetDeleted.
 */
package constraint;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.training.model.Constraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import adapter.ExerciseAdapter;

/**
 * Edits the values of one property, or of every property of one set, within the exercise's
 * constraints: a value is clamped to [min, max] and rounded to the constraint's step. A set's
 * dialog can also remove the set when more than one is left.
 */
public class ConstraintDialogFragment extends DialogFragment {

    /**
     * A host activity can implement this instead of calling setListener; onCreateDialog picks it
     * up.
     */
    public interface ConstraintDialogListener {
        /** editMode: stepNumber is the zero-based index of the edited set; otherwise the properties are the exercise's own. */
        void onPropertiesChanged(int stepNumber, List<Property> updatedProperties, boolean editMode);

        /** The set's remove button, for listeners that are not the add screen's adapter listener. */
        default void onSetDeleted(int stepNumber) {
        }
    }

    private static final String ARG_STEP = "args_step_number";
    private static final String ARG_PROPERTIES = "args_properties";
    private static final String ARG_CONSTRAINTS = "args_constraints";
    private static final String ARG_EDIT_MODE = "args_edit_mode";
    private static final String ARG_CAN_REMOVE = "args_can_remove";

    /**
     * Not kept in the arguments, so after recreation this starts null and falls back to the
     * activity when the activity implements the interface.
     */
    private ConstraintDialogListener listener;
    /**
     * Indexed in step with the decoded properties; it is cleared before every build, so the OK
     * handler reads field i for property i.
     */
    private final List<EditText> fields = new ArrayList<>();

    public static ConstraintDialogFragment newPropertyInstance(int stepNumber, Property property, ArrayList<Constraint> constraints) {
        // A single-property dialog always has editMode false and no remove button.
        return create(stepNumber, Collections.singletonList(property), constraints, false, false);
    }

    public static ConstraintDialogFragment newStepInstance(int stepNumber, ArrayList<Property> properties, ArrayList<Constraint> constraints, boolean editMode, boolean canRemove) {
        return create(stepNumber, properties, constraints, editMode, canRemove);
    }

    private static ConstraintDialogFragment create(int stepNumber, List<Property> properties, List<Constraint> constraints, boolean editMode, boolean canRemove) {
        ConstraintDialogFragment fragment = new ConstraintDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STEP, stepNumber);
        // The properties go through JSON, so the listener receives newly decoded Property objects,
        // not the caller's instances.
        args.putString(ARG_PROPERTIES, new Gson().toJson(properties));
        // Null constraints are stored as an empty list, so find simply finds no match and values
        // stay unclamped.
        args.putString(ARG_CONSTRAINTS, new Gson().toJson(constraints != null ? constraints : new ArrayList<Constraint>()));
        args.putBoolean(ARG_EDIT_MODE, editMode);
        args.putBoolean(ARG_CAN_REMOVE, canRemove);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ConstraintDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final int stepNumber = args.getInt(ARG_STEP);
        final boolean editMode = args.getBoolean(ARG_EDIT_MODE);
        final List<Property> properties = new Gson().fromJson(args.getString(ARG_PROPERTIES), new TypeToken<List<Property>>() {
        }.getType());
        final List<Constraint> constraints = new Gson().fromJson(args.getString(ARG_CONSTRAINTS), new TypeToken<List<Constraint>>() {
        }.getType());
        // A listener set through setListener takes precedence over the activity.
        if (listener == null && getActivity() instanceof ConstraintDialogListener) listener = (ConstraintDialogListener) getActivity();

        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, for example 32 px at density 2.0; the bottom edge gets no padding, since
        // the dialog buttons follow.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);
        fields.clear();
        for (Property property : properties) {
            TextView label = new TextView(requireContext());
            Constraint c = find(constraints, property.getKey());
            String unit = property.getUnit() == null ? "" : " (" + property.getUnit() + ")";
            // With a constraint, the range resource gets the type and unit plus the formatted min
            // and max, with "-" for a missing bound; without one, only the type and unit are
            // shown.
            label.setText(c == null ? property.getPropertyType() + unit
                    : getString(R.string.addexe_property_range, property.getPropertyType() + unit, number(c.getMin()), number(c.getMax())));
            EditText field = new EditText(requireContext());
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // A property without a value starts with an empty field.
            field.setText(property.getValue() == null ? "" : number(property.getValue()));
            content.addView(label);
            content.addView(field);
            fields.add(field);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(editMode ? getString(R.string.addexe_set_number, stepNumber + 1) : getString(R.string.addexe_edit_value))
                .setView(content)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, (dialog, which) -> {
                    List<Property> updated = new ArrayList<>();
                    for (int i = 0; i < properties.size(); i++) {
                        Property property = properties.get(i);
                        // An empty or unparsable field gives null, which keeps the property's old
                        // value.
                        Double value = parse(fields.get(i).getText().toString());
                        // The decoded property is updated in place and then added, so the list
                        // keeps the original order and size.
                        if (value != null) property.setValue(clamp(value, find(constraints, property.getKey())));
                        updated.add(property);
                    }
                    if (listener != null) listener.onPropertiesChanged(stepNumber, updated, editMode);
                });
        // The activity's removeStep is checked first, so an ExerciseAdapterListener activity takes
        // the remove action even when a separate listener is set.
        if (args.getBoolean(ARG_CAN_REMOVE) && getActivity() instanceof ExerciseAdapter.ExerciseAdapterListener) {
            builder.setNeutralButton(R.string.addexe_remove_set, (dialog, which) ->
                    ((ExerciseAdapter.ExerciseAdapterListener) getActivity()).removeStep(stepNumber));
        } else if (args.getBoolean(ARG_CAN_REMOVE) && listener != null) {
            // Captured here, so the button calls the listener that was present when the dialog was
            // built.
            final ConstraintDialogListener target = listener;
            builder.setNeutralButton(R.string.addexe_remove_set, (dialog, which) -> target.onSetDeleted(stepNumber));
        }
        return builder.create();
    }

    private static Constraint find(List<Constraint> constraints, String key) {
        // A property without a key gets no constraint and is passed through unclamped.
        if (constraints == null || key == null) return null;
        for (Constraint c : constraints) if (key.equals(c.getKey())) return c;
        return null;
    }

    /** Clamped to [min, max], then rounded to the nearest multiple of step counted from min. */
    static double clamp(double value, Constraint c) {
        // Example: min 0, max 23, step 5 and input 23: 23 / 5 = 4.6 rounds to 5, giving 25, which
        // exceeds max and drops to 20. Input 2 with min 5 becomes 5 first.
        if (c == null) return value;
        if (c.getMin() != null) value = Math.max(value, c.getMin());
        if (c.getMax() != null) value = Math.min(value, c.getMax());
        if (c.getStep() != null && c.getStep() > 0) {
            // Without a min, steps are counted from 0.
            double base = c.getMin() != null ? c.getMin() : 0;
            value = base + Math.round((value - base) / c.getStep()) * c.getStep();
            // Rounding up can pass max; one step back brings the value to the largest step at or
            // below it.
            if (c.getMax() != null && value > c.getMax()) value -= c.getStep();
        }
        return value;
    }

    private static Double parse(String text) {
        try {
            // The input is trimmed and a comma is treated as the decimal point, so "2,5" parses as
            // 2.5.
            return text.trim().isEmpty() ? null : Double.valueOf(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String number(Double value) {
        // Only a missing constraint bound reaches here as null, and it is shown in the range label
        // as "-".
        if (value == null) return "-";
        // Whole numbers print without a decimal part (20.0 as "20"), others with one decimal in
        // Locale.ROOT (2.75 as "2.8"). The "." separator is one that parse accepts back.
        return value == Math.rint(value) ? String.valueOf(value.longValue()) : String.format(Locale.ROOT, "%.1f", value);
    }
}
