/*
 * Feeds a RecyclerView with an optional program-info widget, a fixed exercise-list header and one
 * row per ActivityItem mapped from a Program, where each item is drawn as a single exercise card
 * or as a group. Whether a TrainingProgram has been set decides the layout. With one, rows 0 and 1
 * are the widget and the header, and activities start at row 2. Without one, the header is row 0
 * and activities start at row 1. getItemCount, getItemViewType and onBindViewHolder each apply
 * that same offset of 2 or 1, and the shared ExerciseModel is handed to every holder and to the
 * widget.
 */
package workout.ui;

import app.binding.HeaderLabelBinding;
import app.binding.ListitemTgWorkoutEngineViewerGroupBinding;
import app.binding.WorkoutEngineExerciseBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.Program;
import com.solnotor.mywellness.sdk.android.training.model.ProgramInfo;
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram;
import com.solnotor.mywellness.workout.widget.TrainingProgramInfoWidget;

import app.workout.model.ActivityItem;
import app.workout.model.ActivityList;

public class TrainingProgramAdapter extends RecyclerView.Adapter<TrainingProgramAdapter.ProgramBaseHolder> {
    private ActivityList activities = new ActivityList();
    /**
     * A non-null value switches the list into the two-leading-row layout; it is never reset to
     * null, because setTrainingProgram ignores null.
     */
    private TrainingProgram programInfo;
    private LayoutInflater layoutInflater;
    private ExerciseModel listener;
    private ActivityItem selectedActivity;
    private Program program;

    static class ProgramActivityGroupHolder extends ProgramBaseHolder {
        ListitemTgWorkoutEngineViewerGroupBinding binding;

        public ProgramActivityGroupHolder(View view, ExerciseModel exerciseModel) {
            super(view);
            // The viewer model is set once, when the holder is created; the workout itself is set
            // on each bind.
            ListitemTgWorkoutEngineViewerGroupBinding listitemTgWorkoutEngineViewerGroupBinding = androidx.databinding.DataBindingUtil.bind(view);
            this.binding = listitemTgWorkoutEngineViewerGroupBinding;
            listitemTgWorkoutEngineViewerGroupBinding.setViewerModel(exerciseModel);
        }
    }

    static class ProgramActivityHolder extends ProgramBaseHolder {
        WorkoutEngineExerciseBinding binding;

        public ProgramActivityHolder(View view, ExerciseModel exerciseModel) {
            super(view);
            this.binding = androidx.databinding.DataBindingUtil.bind(view);
            this.binding.setWorkoutInfo(exerciseModel);
            // Exercise cards in this list are always drawn as selected.
            this.binding.setSelected(Boolean.TRUE);
        }

        public void bind(ActivityItem activityItem) {
            this.binding.setExerciseModel(activityItem);
            ProgramInfo programInfo = activityItem.getProgramInfo();
            // Picasso shows the placeholder while loading and again if loading fails, so a
            // recycled row does not keep the previous row's image on screen.
            Picasso.with(this.itemView.getContext()).load(programInfo.getImageUrl()).placeholder(R.drawable.place_holder_card_image).error(R.drawable.place_holder_card_image).into(this.binding.thumbnail);
            // A null or empty title hides the view (8 is GONE) instead of leaving a blank gap; the
            // else branch restores VISIBLE (0) for recycled holders.
            if (programInfo.getTitle() == null || programInfo.getTitle().equals("")) {
                this.binding.titleText.setVisibility(8);
            } else {
                this.binding.titleText.setVisibility(0);
                this.binding.titleText.setText(programInfo.getTitle());
            }
            this.binding.descriptionText.setText(programInfo.getDescription());
        }
    }

    static class ProgramBaseHolder extends RecyclerView.ViewHolder {
        public ProgramBaseHolder(View view) {
            super(view);
        }
    }

    static class ProgramExerciseListHolder extends ProgramBaseHolder {
        HeaderLabelBinding binding;

        public ProgramExerciseListHolder(View view) {
            super(view);
            HeaderLabelBinding headerLabelBinding = androidx.databinding.DataBindingUtil.bind(view);
            this.binding = headerLabelBinding;
            headerLabelBinding.setLabel(view.getContext().getString(R.string.workout_exercise_list));
        }
    }

    static class ProgramInfoHolder extends ProgramBaseHolder {
        public ProgramInfoHolder(View view) {
            super(view);
        }
    }

    public TrainingProgramAdapter(Context context, ExerciseModel exerciseModel) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = exerciseModel;
    }

    @Override
    public void onBindViewHolder(ProgramBaseHolder programBaseHolder, int position) {
        // The header's label is set once in its constructor, so there is nothing to bind for each
        // position.
        if (programBaseHolder instanceof ProgramExerciseListHolder) {
            return;
        }
        if (programBaseHolder instanceof ProgramInfoHolder) {
            // This itemView is the widget created in onCreateViewHolder, so the cast holds; the
            // widget is refreshed with the current program and listener on every bind.
            TrainingProgramInfoWidget trainingProgramInfoWidget = (TrainingProgramInfoWidget) ((ProgramInfoHolder) programBaseHolder).itemView;
            trainingProgramInfoWidget.setTrainingProgram(this.programInfo);
            trainingProgramInfoWidget.setOnTrainingProgramInfoListener(this.listener);
            return;
        }
        // Any other holder is an activity row. Subtracting the leading-row offset turns the
        // adapter position into a list index; for example, with a program set, position 2 is
        // activities.get(0).
        boolean isActivity = programBaseHolder instanceof ProgramActivityHolder;
        if (isActivity) {
            ((ProgramActivityHolder) programBaseHolder).bind(this.activities.get(position - (this.programInfo != null ? 2 : 1)));
        } else {
            ActivityItem activityItem = this.activities.get(position - (this.programInfo != null ? 2 : 1));
            ((ProgramActivityGroupHolder) programBaseHolder).binding.setWorkout(activityItem);
        }
    }

    @Override
    public ProgramBaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            TrainingProgramInfoWidget trainingProgramInfoWidget = new TrainingProgramInfoWidget(viewGroup.getContext());
            // (-1, -2) are MATCH_PARENT width and WRAP_CONTENT height, needed because the widget
            // is built in code rather than inflated into the parent.
            trainingProgramInfoWidget.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            return new ProgramInfoHolder(trainingProgramInfoWidget);
        } else if (viewType == 1) {
            return new ProgramExerciseListHolder(HeaderLabelBinding.inflate(this.layoutInflater, viewGroup, false).getRoot());
        } else {
            // Type 3, the only other value getItemViewType returns, falls through to the group
            // holder.
            if (viewType == 2) {
                return new ProgramActivityHolder(WorkoutEngineExerciseBinding.inflate(this.layoutInflater, viewGroup, false).getRoot(), this.listener);
            }
            return new ProgramActivityGroupHolder(ListitemTgWorkoutEngineViewerGroupBinding.inflate(this.layoutInflater, viewGroup, false).getRoot(), this.listener);
        }
    }

    /**
     * Null is ignored. No notify happens here, so call this before setProgramModel, whose
     * notifyDataSetChanged then picks up the extra leading row.
     */
    public void setTrainingProgram(TrainingProgram trainingProgram) {
        if (trainingProgram != null) {
            this.programInfo = trainingProgram;
        }
    }

    public void setProgramModel(Program program) {
        // A null program leaves the current list untouched; otherwise the whole list is rebuilt
        // and every row redrawn.
        if (program != null) {
            this.program = program;
            this.activities = ActivityList.ActivityMapper.fromProgram(program);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: with a program set and 3 activities there are 5 rows (widget, header and 3
        // items); without a program there are 4. An empty list leaves only the leading rows.
        return this.activities.size() + (this.programInfo != null ? 2 : 1);
    }

    // 0: program info (only when a program is set), 1: list header, 3: group, 2: single activity
    @Override
    public int getItemViewType(int position) {
        // The program check comes first, so that without a program, row 0 falls through to the
        // header test below.
        if (position == 0 && this.programInfo != null) {
            return 0;
        }
        TrainingProgram trainingProgram = this.programInfo;
        if ((trainingProgram == null && position == 0) || (trainingProgram != null && position == 1)) {
            return 1;
        }
        ActivityItem item = this.activities.get(position - (trainingProgram == null ? 1 : 2));
        // Keeps the item last looked up here, which is whichever row was queried most recently,
        // not a row the user picked.
        this.selectedActivity = item;
        return item.isGroup() ? 3 : 2;
    }
}
