/*
 * Lists a Workout's activities in a RecyclerView under a set of leading rows: an intensity view
 * first, an optional heart-rate monitor view, an exercise-list header, then one row per
 * ActivityItem and a trailing add-exercise row. headerCount holds how many rows come before the
 * activities (2, or 3 when the HR monitor is shown), and every position-to-index conversion
 * subtracts it. Together, setHrMonitorVisible and setData fix the row layout. Activity rows, group
 * rows and the add-exercise row report taps back through the shared ExerciseModel.
 * getCompletedCount walks the same list and counts completed activities inside groups item by
 * item.
 */
package workout.ui;

import app.binding.HeaderLabelBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.Workout;
import com.solnotor.mywellness.support.view.TrainingIntensityView;

import app.util.format.FormatUtils;

import app.workout.model.ActivityGroup;
import app.workout.model.ActivityItem;
import app.workout.model.ActivityList;

import java.util.Iterator;

public class WorkoutAdapter extends RecyclerView.Adapter<WorkoutAdapter.BaseHolder> {
    private LayoutInflater layoutInflater;
    private ActivityList activities = new ActivityList();
    private Workout workout;
    private ExerciseModel listener;
    /**
     * The number of rows before the first activity; only setHrMonitorVisible keeps it in step with
     * hrMonitorVisible.
     */
    private int headerCount = 2;
    private boolean hrMonitorVisible;

    protected static class ActivityGroupHolder extends BaseHolder implements View.OnClickListener {
        public TextView descriptionText;
        public View doneMarker;
        public ExerciseModel listener;
        public RelativeLayout contentLayout;
        public TextView titleText;

        public ActivityGroupHolder(View view, ExerciseModel exerciseModel) {
            super(view);
            this.listener = exerciseModel;
            this.doneMarker = view.findViewById(R.id.group_done_marker);
            this.titleText = (TextView) view.findViewById(R.id.group_name);
            this.descriptionText = (TextView) view.findViewById(R.id.group_description);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.exerciseItem);
            this.contentLayout = relativeLayout;
            relativeLayout.setOnClickListener(this);
        }

        public void bind(ActivityItem activityItem) {
            // The item is stored as the tag on the clickable layout, so onClick can hand the bound
            // item to the listener without tracking the position.
            this.contentLayout.setTag(activityItem);
            this.titleText.setText(activityItem.getCircuit().getName());
            // The round count is passed to String.format as text, so the placeholder in
            // circuit_rounds must accept a string, such as %s.
            this.descriptionText.setText(String.format(this.itemView.getContext().getString(R.string.circuit_rounds), activityItem.getCircuit().getRounds().toString()));
            // 0 is VISIBLE and 8 is GONE, so the marker shows only for groups reported as done.
            this.doneMarker.setVisibility(activityItem.isDone() ? 0 : 8);
        }

        @Override
        public void onClick(View view) {
            this.listener.onActivityOpened((ActivityItem) view.getTag());
        }
    }

    protected static class ActivityHolder extends BaseHolder implements View.OnClickListener {
        public ImageView imageView;
        public ExerciseModel listener;
        public TextView descriptionText;
        public View doneMarker;
        public RelativeLayout contentLayout;
        public TextView titleText;

        public ActivityHolder(View view, ExerciseModel exerciseModel) {
            super(view);
            this.listener = exerciseModel;
            this.doneMarker = view.findViewById(R.id.done_marker);
            this.imageView = (ImageView) view.findViewById(R.id.imageViewExercise);
            this.titleText = (TextView) view.findViewById(R.id.txtViewExTitle);
            this.descriptionText = (TextView) view.findViewById(R.id.txtViewExDescription);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.exerciseItem);
            this.contentLayout = relativeLayout;
            relativeLayout.setOnClickListener(this);
        }

        public void bind(ActivityItem activityItem) {
            PhysicalActivity2 physicalActivity2 = activityItem.getPhysicalActivity();
            boolean equals = PhysicalActivityStatusTypes.ToDo.equals(physicalActivity2.getStatus());
            this.doneMarker.setVisibility(equals ? View.GONE : View.VISIBLE);
            // fit().centerCrop() scales the image to the ImageView's measured size and crops it to
            // fill the view; the placeholder also covers loading and failure.
            Picasso.with(this.itemView.getContext()).load(physicalActivity2.getImageUrl()).placeholder(R.drawable.place_holder_card_image).error(R.drawable.place_holder_card_image).fit().centerCrop().into(this.imageView);
            // A null or empty description hides the text view; the VISIBLE branch undoes that for
            // a recycled holder.
            if (physicalActivity2.getDescription() == null || physicalActivity2.getDescription().equals("")) {
                this.descriptionText.setVisibility(View.GONE);
            } else {
                this.descriptionText.setVisibility(View.VISIBLE);
                this.descriptionText.setText(physicalActivity2.getDescription());
            }
            this.titleText.setText(physicalActivity2.getName());
            this.contentLayout.setTag(activityItem);
        }

        @Override
        public void onClick(View view) {
            this.listener.onActivityOpened((ActivityItem) view.getTag());
        }
    }

    protected static class AddExerciseHolder extends BaseHolder implements View.OnClickListener {
        public ExerciseModel listener;
        public RelativeLayout exerciseLayout;

        public AddExerciseHolder(View view, ExerciseModel exerciseModel) {
            super(view);
            this.listener = exerciseModel;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.exerciseItem);
            this.exerciseLayout = relativeLayout;
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The add-exercise row carries no item, so the tap is reported without arguments.
            this.listener.onAddExerciseClicked();
        }
    }

    protected static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
        }
    }

    protected static class ExerciseListHeaderHolder extends BaseHolder {
        HeaderLabelBinding binding;

        public ExerciseListHeaderHolder(View view) {
            super(view);
            HeaderLabelBinding headerLabelBinding = androidx.databinding.DataBindingUtil.bind(view);
            this.binding = headerLabelBinding;
            headerLabelBinding.setLabel(view.getContext().getString(R.string.workout_exercise_list));
        }
    }

    protected static class HrMonitorHolder extends BaseHolder {
        public HrMonitorHolder(View view) {
            super(view);
        }
    }

    protected static class IntensityHolder extends BaseHolder {
        TrainingIntensityView intensityView;

        /**
         * The TrainingIntensityView itself is the row's item view, so no layout is inflated.
         */
        public IntensityHolder(TrainingIntensityView trainingIntensityView) {
            super(trainingIntensityView);
            this.intensityView = trainingIntensityView;
        }

        public void bind(Workout workout) {
            // A null workout leaves the view exactly as it was.
            if (workout == null) {
                return;
            }

            // Without an efficacy level, the view shows value "0", the start-training label and
            // its icon, whatever the intensity. With an efficacy level, the label and icon come
            // from FormatUtils, and the value falls back to "0" only when intensity is null.
            if (workout.getEfficacyLevel() == null) {
                this.intensityView.setValue("0");
                this.intensityView.setLevel(this.intensityView.getContext().getString(R.string.training_effectiveness_starttraining));
                this.intensityView.setIcon(R.drawable.ic_training_efficacy_insufficiente);
            } else {
                this.intensityView.setValue(workout.getIntensity() == null ? "0" : String.valueOf(workout.getIntensity()));
                this.intensityView.setLevel(FormatUtils.TrainingEfficacyUtils.getEfficacyLabel(this.itemView.getContext(), workout.getEfficacyLevel()));
                this.intensityView.setIcon(FormatUtils.TrainingEfficacyUtils.getEfficacyDrawable(workout.getEfficacyLevel()));
            }
            // Progress is decided apart from the branch above. A null intensity sets -1; otherwise
            // the bar animates to the intensity. So a workout with an efficacy level but no
            // intensity shows value "0" and progress -1.
            if (workout.getIntensity() == null) {
                this.intensityView.setProgress(-1);
            } else {
                this.intensityView.setProgressWithAnimation(workout.getIntensity());
            }
        }
    }

    public Workout getWorkout() {
        return this.workout;
    }

    public ActivityList getActivities() {
        return this.activities;
    }

    public WorkoutAdapter(ExerciseModel exerciseModel) {
        this.listener = exerciseModel;
    }

    public int getCompletedCount() {
        int count = 0;
        Iterator<ActivityItem> it = this.activities.iterator(); while (it.hasNext()) {
            ActivityItem next = it.next();
            if (next.isGroup()) {
                Iterator<ActivityGroup> it2 = next.getGroups().iterator();
                while (it2.hasNext()) {
                    for (ActivityItem activityItem : it2.next().getItems()) {
                        if (!PhysicalActivityStatusTypes.ToDo.equals(activityItem.getPhysicalActivity().getStatus())) {
                            count++;
                        }
                    }
                }
            } else if (!PhysicalActivityStatusTypes.ToDo.equals(next.getPhysicalActivity().getStatus())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, int position) {
        // The type is recomputed from the position rather than read from the holder, so the casts
        // below rely on getItemViewType giving the same answer it gave when the holder was
        // created.
        int itemViewType = getItemViewType(position);
        // The HR monitor row has no data to bind. Type 2 (the header, whose label is set in its
        // constructor) and type 6 (add exercise) also bind nothing.
        if (itemViewType == 1) {
            return;
        }
        // Subtracting headerCount maps a position to a list index; for example, with the monitor
        // hidden, position 2 is activities.get(0), and with it shown, position 3 is.
        if (itemViewType == 4) {
            ((ActivityHolder) baseHolder).bind(this.activities.get(position - this.headerCount));
        } else if (itemViewType == 5) {
            ((ActivityGroupHolder) baseHolder).bind(this.activities.get(position - this.headerCount));
        } else if (itemViewType == 6) {
        } else {
            if (itemViewType == 3) {
                ((IntensityHolder) baseHolder).bind(this.workout);
            }
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The constructor takes no Context, so the inflater is built on first use from the
        // parent's context and then reused.
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        if (viewType == 2) {
            return new ExerciseListHeaderHolder(HeaderLabelBinding.inflate(this.layoutInflater, viewGroup, false).getRoot());
        }
        if (viewType == 1) {
            // The HR monitor layout is wrapped in a vertical LinearLayout, which becomes the
            // holder's item view.
            LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(this.layoutInflater.inflate(R.layout.view_hr_monitor, viewGroup, false));
            return new HrMonitorHolder(linearLayout);
        } else if (viewType == 6) {
            return new AddExerciseHolder(this.layoutInflater.inflate(R.layout.listitem_workout_add_exercise, viewGroup, false), this.listener);
        } else {
            if (viewType == 3) {
                return new IntensityHolder(new TrainingIntensityView(viewGroup.getContext()));
            }
            // Type 5 gets the group layout; any remaining type, which from getItemViewType can
            // only be 4, gets the single-activity layout.
            return viewType == 5 ? new ActivityGroupHolder(this.layoutInflater.inflate(R.layout.listitem_workout_physical_activity_group, viewGroup, false), this.listener) : new ActivityHolder(this.layoutInflater.inflate(R.layout.listitem_workout_physical_activity, viewGroup, false), this.listener);
        }
    }

    public void setHrMonitorVisible(boolean visible) {
        this.hrMonitorVisible = visible;
        // Sets the leading-row count to 3 with the monitor or 2 without. No notify happens here,
        // so call this before setData, whose notifyDataSetChanged then redraws with the new
        // layout.
        this.headerCount = visible ? 3 : 2;
    }

    /**
     * Replaces both the workout and the list and redraws all rows; getItemCount calls size on the
     * list, so the list passed here must not be null.
     */
    public void setData(Workout workout, ActivityList activityList) {
        this.workout = workout;
        this.activities = activityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The +1 is the add-exercise row. Example: 4 activities with the monitor shown give 4 + 3
        // + 1 = 8 rows, with activities at positions 3 to 6 and add-exercise at 7. With the
        // monitor hidden there are 7 rows and add-exercise is at 6. An empty list still gives 4 or
        // 3 rows.
        return this.activities.size() + this.headerCount + 1;
    }

    // 3: intensity, 1: HR monitor, 2: list header, 6: add exercise, 5: group, 4: single activity
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 3;
        }
        // With the monitor shown, rows 1 and 2 are the monitor and the header. These checks come
        // before the plain position-1 test so that row 1 is not taken as the header.
        if (this.hrMonitorVisible && position == 1) {
            return 1;
        }
        if (this.hrMonitorVisible && position == 2) {
            return 2;
        }
        if (position == 1) {
            return 2;
        }
        // This is tested before the list lookup, so the row just after the last activity never
        // indexes the list, even when it is empty.
        if (position == this.activities.size() + this.headerCount) {
            return 6;
        }
        return this.activities.get(position - this.headerCount).isGroup() ? 5 : 4;
    }
}
