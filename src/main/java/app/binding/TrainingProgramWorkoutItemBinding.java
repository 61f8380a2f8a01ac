/*
 * Binds the views of a workout list item layout, inflating
 * R.layout.view_training_program_workout_item and wrapping its RelativeLayout root. That root
 * holds a duration container, an arrow image and three text views, all looked up by id. bind
 * checks the five ids in order and throws a NullPointerException naming the first one not found,
 * so an instance never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class TrainingProgramWorkoutItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout durationContainer;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final MyWellnessTextView description;
    @NonNull
    public final MyWellnessTextView duration;
    @NonNull
    public final MyWellnessTextView name;

    /**
     * Private; bind is the only caller and passes the views in field order, storing each
     * unchanged.
     */
    private TrainingProgramWorkoutItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout durationContainer,
            @NonNull ImageView arrowImage,
            @NonNull MyWellnessTextView description,
            @NonNull MyWellnessTextView duration,
            @NonNull MyWellnessTextView name) {
        this.rootView = rootView;
        this.durationContainer = durationContainer;
        this.arrowImage = arrowImage;
        this.description = description;
        this.duration = duration;
        this.name = name;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrainingProgramWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainingProgramWorkoutItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned view is the item root, which bind casts to
        // RelativeLayout; a non-null parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.view_training_program_workout_item, parent, false);
        // When attachToParent is true, parent must be non-null, and the view is attached before
        // bind can fail.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainingProgramWorkoutItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup; if txt_duration is missing, id stays
        // R.id.txt_duration, txt_name is never searched, and the message names
        // <package>:id/txt_duration.
        int id = R.id.container_duration;
        RelativeLayout durationContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (durationContainer != null) {
            id = R.id.img_arrow;
            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImage != null) {
                id = R.id.txt_description;
                MyWellnessTextView description = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    id = R.id.txt_duration;
                    MyWellnessTextView duration = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
                    if (duration != null) {
                        id = R.id.txt_name;
                        MyWellnessTextView name = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
                        if (name != null) {
                            // The root cast runs only after all five children are found, so a root
                            // that is not a RelativeLayout throws ClassCastException here.
                            return new TrainingProgramWorkoutItemBinding(
                                    (RelativeLayout) rootView,
                                    durationContainer,
                                    arrowImage,
                                    description,
                                    duration,
                                    name);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
