/*
 * Shows a workout's activities in an expandable list, where each group is a round and each round's
 * children are its activity rows followed by one rest row. Data comes from an
 * ExerciseDataProvider. Child view type 1 builds an ExerciseViewHolder and type 0 builds a
 * RestViewHolder, and binding casts the holder by that same type. The first round's group row also
 * carries a header with the circuit name, the move count and an optional image. Clicks on activity
 * rows reach the adapter itself, which unwraps the row's ExerciseItemTag and passes its item to
 * OnExerciseClickListener.
 */
package lorsavan;

import app.ui.exercise.ExerciseHelpers;

import app.workout.model.ActivityGroup;
import app.workout.model.ActivityItem;
import workout.ExerciseDataProvider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.widget.recycler.h6ah4i.ExpandableItemIndicator;

/**
 * Expandable adapter listing a workout's physical activities grouped by round.
 */
public class WorkoutPhysicalActivityAdapter extends AbstractExpandableItemAdapter<WorkoutPhysicalActivityAdapter.GroupRoundViewHolder, WorkoutPhysicalActivityAdapter.ChildViewHolder>
        implements View.OnClickListener {

    /**
     * Source of groups, items, the circuit and the move count, read on each bind call.
     */
    private ExerciseDataProvider workout;
    /**
     * Image for the first round's header; a null or empty value skips loading.
     */
    private String imageUrl;
    /**
     * May be null, in which case clicks do nothing.
     */
    private OnExerciseClickListener clickListener;

    public WorkoutPhysicalActivityAdapter(ExerciseDataProvider workout, String
            imageUrl, OnExerciseClickListener clickListener) {
        this.clickListener = clickListener;
        this.workout = workout;
        this.imageUrl = imageUrl;
        // Stable ids require getGroupId and getChildId to return ids that are unique and do not change for the same
        // row.
        setHasStableIds(true);
    }


    @Override
    public int getChildCount(int i) {
        // The extra child is the rest row, so a round with 3 items has 4 children.
        return workout.getItemCount(i) + 1;
    }

    @Override
    public int getGroupCount() {
        return workout.getGroupCount();
    }

    /**
     * RestViewHolder is used only when i2 is 0, which is also the value for which onCreateChildViewHolder builds a
     * RestViewHolder. Any other value is cast to ExerciseViewHolder, so onCreateChildViewHolder and this method must
     * agree.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int i, int i1, int i2) {
        final ActivityItem item;

        if (i2 == 0) {
            // Every round's rest row shows the circuit's single rest time.
            bindRestTime((RestViewHolder) childViewHolder, workout.getCircuit().getRestTime());
        } else {
            item = workout.getActivity(i, i1);
            // Items without a physical activity are drawn from their exercise instead.
            if (item.getPhysicalActivity() != null) {
                bindExercise((ExerciseViewHolder) childViewHolder, item, this);
            } else {
                bindSimpleItem((ExerciseViewHolder) childViewHolder, item, this);
            }

            // Set after the bind helpers, which tag the view with the bare item; this later tag
            // replaces that one, and onClick depends on it being an ExerciseItemTag.
            final ExerciseItemTag tag = new ExerciseItemTag(item, i, i1);
            childViewHolder.itemView.setTag(tag);
            childViewHolder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onBindGroupViewHolder(GroupRoundViewHolder groupRoundViewHolder, int i, int i2) {
        final ActivityGroup activityGroup = workout.getGroup(i);
        // Only the round with index 0 shows the circuit header; other rounds hide it with GONE so
        // it takes no space.
        if (activityGroup.getIndex() == 0) {
            groupRoundViewHolder.headerView.setVisibility(View.VISIBLE);
            groupRoundViewHolder.headerName.setText(workout.getCircuit().getName());
            groupRoundViewHolder.headerMoves.setText((workout.getMovesCount() + " " +
                    groupRoundViewHolder.itemView.getContext().getString(R.string.common_moves)));
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(groupRoundViewHolder.itemView.getContext())
                        .load(imageUrl)
                        .fit()
                        .centerInside()
                        .into(groupRoundViewHolder.headerImage);
            }
        } else {
            groupRoundViewHolder.headerView.setVisibility(View.GONE);
        }

        // Rounds are counted from 1, so index 0 reads as round 1.
        groupRoundViewHolder.labelText.setText(groupRoundViewHolder.itemView.getContext()
                .getString(R.string.circuit_round) + " " + (activityGroup.getIndex() + 1));
        // onCheckCanExpandOrCollapseGroup only returns true while the item view is clickable, so this keeps the group able to
        // take clicks.
        groupRoundViewHolder.itemView.setClickable(true);


        // flags: 0x80000000 state updated, 8 expanded state changed, 4 expanded
        int expandState = groupRoundViewHolder.getExpandStateFlags();
        // The background and indicator change only when the state is marked as updated, and the
        // indicator animates only when the expanded state itself changed.
        if ((expandState & 0x80000000) != 0) {
            boolean animate = (expandState & 8) != 0;
            boolean expanded = false;

            int drawableResId;

            if ((expandState & 4) != 0) {
                drawableResId = R.drawable.bg_group_item_expanded_state;
                expanded = true;
            } else {
                drawableResId = R.drawable.bg_group_item_normal_state;
            }

            groupRoundViewHolder.container.setBackgroundResource(drawableResId);
            groupRoundViewHolder.expandIndicator.setExpandedState(expanded, animate);
        }
    }

    @Override
    public long getGroupId(final int groupPosition) {
        final ActivityGroup group = workout.getGroup(groupPosition);
        // Stable ids depend on each group's index being unique and fixed for that group.
        return group.getIndex();
    }

    /**
     * A child's id is its place in the group (ids need only be unique within a group); the rest
     * row after the last item of a group of 3 gets the id 3.
     */
    @Override
    public long getChildId(int i, int i1) {
        //every group contains one extra child that shows the rest time between groups;
        //it is not part of the model, so its id follows the last item's id
        return i1;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupRoundViewHolder groupRoundViewHolder, int i, int i2, int i3, boolean b) {
        // Expansion is allowed only while the row is both enabled and clickable.
        return groupRoundViewHolder.itemView.isEnabled() && groupRoundViewHolder.itemView.isClickable();
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        // Type 0, which getChildItemViewType gives the rest row, builds a RestViewHolder; any
        // other type builds an exercise row.
        if (i == 0) {
            return new RestViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.listitem_workout_physical_activity_group_rest, viewGroup, false));
        } else {
            return new ExerciseViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.listitem_workout_physical_activity, viewGroup, false));
        }
    }

    @Override
    public GroupRoundViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int i) {
        return new GroupRoundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_workout_physical_activity_group_round, viewGroup, false));
    }

    @Override
    public int getChildItemViewType(int i, int i2) {
        // Positions below the item count are activities (type 1), and the position equal to the
        // count is the rest row (type 0). For 3 items, positions 0 to 2 give 1 and position 3
        // gives 0.
        return i2 < workout.getItemCount(i) ? 1 : 0;
    }

    /**
     * All groups share one type, so onCreateGroupViewHolder always builds a GroupRoundViewHolder.
     */
    @Override
    public int getGroupItemViewType(int i) {
        // Returns 0 for every group, whatever the position.
        return 0;
    }

    private static void bindRestTime(RestViewHolder holder, int time) {
        // The localized placeholder string gets the rest time as its format argument.
        holder.durationText.setText(String.format(
                holder.itemView.getContext().getString(R.string.rest_time_duration_placeholder), time));
    }

    private static void bindSimpleItem(ExerciseViewHolder holder, ActivityItem item, View.OnClickListener listener) {
        holder.rightIcon.setVisibility(View.GONE);
        holder.doneMarker.setVisibility(View.GONE);
        // An exercise alone has no picture or duration of its own.
        holder.exerciseImage.setImageResource(R.drawable.place_holder_card_image);
        // Shows a zero duration because there is no activity to measure.
        holder.descriptionText.setText(ExerciseHelpers.DurationFormat.format(0, 0));
        // The title stays empty when the item has no exercise either.
        holder.titleText.setText(item.getExercise() != null ? item.getExercise().getName() : null);
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(listener);
    }

    private static void bindExercise(ExerciseViewHolder holder, ActivityItem item, View.OnClickListener listener) {

        holder.doneMarker.setVisibility(PhysicalActivityStatusTypes.ToDo.equals(
                item.getPhysicalActivity().getStatus()) ? View.GONE : View.VISIBLE);

        // The right icon is shown only for items of type 1.
        holder.rightIcon.setVisibility(item.getType() ==
                1 ? View.VISIBLE : View.GONE);

        // An empty URL is passed as null, so Picasso shows the placeholder instead of loading
        // anything.
        Picasso.with(holder.itemView.getContext())
                .load(TextUtils.isEmpty(item.getPhysicalActivity().getImageUrl()) ? null : item.getPhysicalActivity().getImageUrl())
                .placeholder(R.drawable.place_holder_card_image)
                .error(R.drawable.place_holder_card_image)
                .fit()
                .centerCrop()
                .into(holder.exerciseImage);

        // The duration comes from the physical activity, with 0 as the second format argument.
        holder.descriptionText.setText(ExerciseHelpers.DurationFormat.format(ExerciseHelpers.DurationFormat.durationOf(item.getPhysicalActivity()), 0));

        holder.titleText.setText(item.getPhysicalActivity().getName());
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(listener);

    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Relies on the ExerciseItemTag set in onBindChildViewHolder; only activity rows have
            // this listener.
            final ActivityItem item = ((ExerciseItemTag) v.getTag()).getItem();
            clickListener.onExerciseClick(item);
        }
    }

    public static abstract class BaseViewHolder extends AbstractExpandableItemViewHolder {

        public FrameLayout container;
        public TextView labelText;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null where a row layout lacks the id, so these fields may be
            // null for some layouts.
            container = itemView.findViewById(R.id.container);
            labelText = itemView.findViewById(android.R.id.text1);
        }
    }

    public static class GroupRoundViewHolder extends BaseViewHolder {
        public View headerView;
        public ImageView headerImage;
        public TextView headerName;
        public TextView headerMoves;
        public ExpandableItemIndicator expandIndicator;

        public GroupRoundViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.group_header);
            headerImage = itemView.findViewById(R.id.group_image);
            // The name and move count are looked up inside the header view, not in the whole row.
            headerName = headerView.findViewById(R.id.group_name);
            headerMoves = headerView.findViewById(R.id.group_moves);
            expandIndicator = itemView.findViewById(R.id.indicator);
        }
    }

    public static abstract class ChildViewHolder extends BaseViewHolder {

        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class RestViewHolder extends ChildViewHolder {

        public TextView durationText;

        public RestViewHolder(View itemView) {
            super(itemView);
            durationText = itemView.findViewById(R.id.rest_time_duration);
        }
    }

    public static class ExerciseViewHolder extends ChildViewHolder {

        public View doneMarker;
        public View rightIcon;
        public TextView titleText;
        public TextView descriptionText;
        public ImageView exerciseImage;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            doneMarker = itemView.findViewById(R.id.done_marker);
            rightIcon = itemView.findViewById(R.id.right_icon);
            titleText = itemView.findViewById(R.id.txtViewExTitle);
            descriptionText = itemView.findViewById(R.id.txtViewExDescription);
            exerciseImage = itemView.findViewById(R.id.imageViewExercise);
        }
    }

    /**
     * Non-static, so each tag holds a reference to its adapter; onClick reads only the item, and
     * the positions are kept for the getters.
     */
    public class ExerciseItemTag {

        private ActivityItem item;
        private Integer groupPosition;
        private Integer childPosition;

        public ExerciseItemTag(ActivityItem item, Integer groupPosition, Integer childPosition) {
            this.item = item;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        public ActivityItem getItem() {
            return item;
        }

        public Integer getChildPosition() {
            return childPosition;
        }

        public Integer getGroupPosition() {
            return groupPosition;
        }
    }

    public interface OnExerciseClickListener {
        void onExerciseClick(final ActivityItem item);
    }
}
