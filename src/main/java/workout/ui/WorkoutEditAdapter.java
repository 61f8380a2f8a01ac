/*
 * Shows a Program's activities for editing in a RecyclerView: an instructions row, a title header,
 * one row per ActivityItem mapped from the program, then a final row bound to the ExerciseModel.
 * The first two rows are fixed, so every activity index is the position minus 2. getItemCount adds
 * 3 for the two leading rows and the final one. setProgram rebuilds the list and redraws
 * everything. The ExerciseModel given to the constructor is passed to the activity, group and
 * final-row holders as their data-binding model.
 */
package workout.ui;

import app.binding.HeaderLabelBinding;
import app.binding.ListitemTgWorkoutEngineViewerGroupBinding;
import app.binding.WorkoutEngineExerciseBinding;
import app.binding.WorkoutEngineViewerDescBinding;
import app.binding.WorkoutExerciseViewerItemBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.Program;
import com.solnotor.mywellness.sdk.android.training.model.ProgramInfo;

import app.workout.model.ActivityItem;
import app.workout.model.ActivityList;

public class WorkoutEditAdapter extends RecyclerView.Adapter<WorkoutEditAdapter.EditBaseHolder> {
    private ActivityList activities = new ActivityList();
    private Program program;
    /**
     * Used for every inflation and image load in this adapter; it is the constructor's context,
     * not the parent view's.
     */
    private Context context;
    private ExerciseModel listener;
    private ActivityItem selectedActivity;

    static class EditActivityHolder extends EditBaseHolder {
        WorkoutEngineExerciseBinding binding;

        public EditActivityHolder(View view, ExerciseModel exerciseModel) {
            super(view);
            this.binding = (WorkoutEngineExerciseBinding) androidx.databinding.DataBindingUtil.bind(view);
            // Activity rows here are always drawn checked; whether a row is selected is decided on
            // each bind.
            this.binding.setChecked(Boolean.TRUE);
            this.binding.setWorkoutInfo(exerciseModel);
        }
    }

    static class EditBaseHolder extends RecyclerView.ViewHolder {
        public EditBaseHolder(View view) {
            super(view);
        }
    }

    static class EditGroupHolder extends EditBaseHolder {
        ListitemTgWorkoutEngineViewerGroupBinding binding;

        public EditGroupHolder(View view, ExerciseModel exerciseModel) {
            super(view);
            ListitemTgWorkoutEngineViewerGroupBinding listitemTgWorkoutEngineViewerGroupBinding = (ListitemTgWorkoutEngineViewerGroupBinding) androidx.databinding.DataBindingUtil.bind(view);
            this.binding = listitemTgWorkoutEngineViewerGroupBinding;
            // Group rows are always shown expanded.
            listitemTgWorkoutEngineViewerGroupBinding.setExpanded(Boolean.TRUE);
            this.binding.setViewerModel(exerciseModel);
        }
    }

    static class EditInstructionsHolder extends EditBaseHolder {
        WorkoutEngineViewerDescBinding binding;

        public EditInstructionsHolder(View view) {
            super(view);
            WorkoutEngineViewerDescBinding workoutEngineViewerDescBinding = (WorkoutEngineViewerDescBinding) androidx.databinding.DataBindingUtil.bind(view);
            this.binding = workoutEngineViewerDescBinding;
            // The instructions text is fixed, so it is set once at creation and nothing is bound
            // later.
            workoutEngineViewerDescBinding.setDescription(view.getContext().getString(R.string.workout_edit_instructions));
        }
    }

    static class EditProgramHolder extends EditBaseHolder {
        WorkoutExerciseViewerItemBinding binding;

        public EditProgramHolder(View view, ExerciseModel exerciseModel) {
            super(view);
            WorkoutExerciseViewerItemBinding workoutExerciseViewerItemBinding = (WorkoutExerciseViewerItemBinding) androidx.databinding.DataBindingUtil.bind(view);
            this.binding = workoutExerciseViewerItemBinding;
            workoutExerciseViewerItemBinding.setViewModel(exerciseModel);
        }
    }

    static class WorkoutTitleHolder extends EditBaseHolder {
        HeaderLabelBinding binding;

        public WorkoutTitleHolder(View view) {
            super(view);
            HeaderLabelBinding headerLabelBinding = (HeaderLabelBinding) androidx.databinding.DataBindingUtil.bind(view);
            this.binding = headerLabelBinding;
            // The title label is fixed and set once at creation, so onBindViewHolder skips this
            // holder.
            headerLabelBinding.setLabel(view.getContext().getString(R.string.workout_title));
        }
    }

    public WorkoutEditAdapter(Context context, ExerciseModel exerciseModel) {
        this.context = context;
        // With stable ids on, RecyclerView takes ids from getItemId, which here returns the row's
        // position.
        setHasStableIds(true);
        this.listener = exerciseModel;
    }

    @Override
    public void onBindViewHolder(EditBaseHolder editBaseHolder, int position) {
        // The instructions, final-row and title holders get their content at creation, so only
        // activity and group rows are bound here.
        if (!(editBaseHolder instanceof EditInstructionsHolder) && !(editBaseHolder instanceof EditProgramHolder) && !(editBaseHolder instanceof WorkoutTitleHolder)) {
            // Rows 0 and 1 are fixed, so position 2 is activities.get(0).
            ActivityItem activityItem = this.activities.get(position - 2);
            if (editBaseHolder instanceof EditActivityHolder) {
                EditActivityHolder editActivityHolder = (EditActivityHolder) editBaseHolder;
                WorkoutEngineExerciseBinding workoutEngineExerciseBinding = editActivityHolder.binding;
                workoutEngineExerciseBinding.setExerciseModel(activityItem);
                ProgramInfo programInfo = activityItem.getProgramInfo();
                // Picasso shows the placeholder while loading and on failure, and
                // fit().centerCrop() fills the thumbnail.
                Picasso.with(this.context).load(programInfo.getImageUrl()).placeholder(R.drawable.place_holder_card_image).error(R.drawable.place_holder_card_image).fit().centerCrop().into(workoutEngineExerciseBinding.thumbnail);
                // TextUtils.isEmpty covers both null and empty titles; 8 hides the view as GONE
                // and 0 restores VISIBLE for recycled rows.
                if (TextUtils.isEmpty(programInfo.getTitle())) {
                    workoutEngineExerciseBinding.titleText.setVisibility(8);
                } else {
                    workoutEngineExerciseBinding.titleText.setVisibility(0);
                    workoutEngineExerciseBinding.titleText.setText(programInfo.getTitle());
                }
                workoutEngineExerciseBinding.descriptionText.setText(programInfo.getDescription());
                // Selected when it is the only item or when the flag is explicitly false
                workoutEngineExerciseBinding.setSelected(this.activities.size() == 1 || (programInfo.getOptional() != null && !programInfo.getOptional().booleanValue()));
            } else if (editBaseHolder instanceof EditGroupHolder) {
                ActivityItem activityItem2 = this.activities.get(position - 2);
                ((EditGroupHolder) editBaseHolder).binding.setWorkout(activityItem2);
            }
        }
    }

    @Override
    public EditBaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            WorkoutEngineViewerDescBinding inflate = WorkoutEngineViewerDescBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
            return new EditInstructionsHolder(inflate.getRoot());
        } else if (viewType == 1) {
            return new WorkoutTitleHolder(HeaderLabelBinding.inflate(LayoutInflater.from(this.context), viewGroup, false).getRoot());
        } else {
            if (viewType == 4) {
                return new EditProgramHolder(WorkoutExerciseViewerItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false).getRoot(), this.listener);
            }
            if (viewType == 2) {
                return new EditActivityHolder(WorkoutEngineExerciseBinding.inflate(LayoutInflater.from(this.context), viewGroup, false).getRoot(), this.listener);
            }
            // Any type not tested above, which from getItemViewType can only be 3, gets the group
            // layout.
            return new EditGroupHolder(ListitemTgWorkoutEngineViewerGroupBinding.inflate(LayoutInflater.from(this.context), viewGroup, false).getRoot(), this.listener);
        }
    }

    public void setProgram(Program program) {
        if (program != null) {
            this.program = program;
            this.activities = ActivityList.ActivityMapper.fromProgram(program);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 activities give 6 rows, with activities at positions 2 to 4 and the final row
        // at 5. An empty list gives 3 rows, with the final row at 2.
        return this.activities.size() + 3;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 0: instructions, 1: title, 4: last row, 3: group, 2: single activity
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 1;
        }
        // This is checked before the list lookup, so the final row never indexes activities, even
        // when the list is empty.
        if (position == getItemCount() - 1) {
            return 4;
        }
        ActivityItem item = this.activities.get(position - 2);
        // Keeps the item last looked up here, which is whichever row was queried most recently,
        // not a row the user chose.
        this.selectedActivity = item;
        return item.isGroup() ? 3 : 2;
    }
}
