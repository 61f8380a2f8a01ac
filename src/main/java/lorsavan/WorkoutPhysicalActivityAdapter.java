package lorsavan;

import app.ui.exercise.ExerciseHelpers;

import workoutdata.ActivityGroup;
import workoutdata.ActivityItem;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.widget.recycler.h6ah4i.ExpandableItemIndicator;

/**
 * Expandable adapter listing a workout's physical activities grouped by round.
 */
public class WorkoutPhysicalActivityAdapter extends db.a_2<WorkoutPhysicalActivityAdapter.GroupRoundViewHolder, WorkoutPhysicalActivityAdapter.ChildViewHolder>
        implements View.OnClickListener {

    private Workout workout;
    private String imageUrl;
    private OnExerciseClickListener clickListener;

    public WorkoutPhysicalActivityAdapter(Workout workout, String
            imageUrl, OnExerciseClickListener clickListener) {
        this.clickListener = clickListener;
        this.workout = workout;
        this.imageUrl = imageUrl;
        // Stable ids require g and C to return ids that are unique and do not change for the same
        // row.
        setHasStableIds(true);
    }


    /**
     * Every group has one child more than its items. The extra child, at position getItemCount(i),
     * is the rest row.
     */
    @Override
    public int o(int i) {
        return workout.getItemCount(i) + 1;
    }

    @Override
    public int m() {
        return workout.getGroupCount();
    }

    /**
     * RestViewHolder is used only when i2 is 0, which is also the value for which f builds a
     * RestViewHolder. Any other value is cast to ExerciseViewHolder, so f and this method must
     * agree.
     */
    @Override
    public void k(ChildViewHolder childViewHolder, int i, int i1, int i2) {
        final ActivityItem item;

        if (i2 == 0) {
            // The rest time comes from the circuit summary, so every group shows the same value.
            bindRestTime((RestViewHolder) childViewHolder, workout.getSummary().getCircuit().getRestTime());
        } else {
            item = workout.getItem(i, i1);
            // Items without an exercise are drawn from their activity instead.
            if (item.getExercise() != null) {
                bindExercise((ExerciseViewHolder) childViewHolder, item, this);
            } else {
                bindSimpleItem((ExerciseViewHolder) childViewHolder, item, this);
            }

            // This must come after the bind helpers. They tag the row with the bare ActivityItem,
            // and onClick casts the tag to ExerciseItemTag.
            final ExerciseItemTag tag = new ExerciseItemTag(item, i, i1);
            childViewHolder.itemView.setTag(tag);
            childViewHolder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void e(GroupRoundViewHolder groupRoundViewHolder, int i, int i2) {
        final ActivityGroup activityGroup = workout.getGroup(i);
        // Only the group with index 0 carries the circuit header. The other groups set it to GONE,
        // so a recycled holder does not keep a header.
        if (activityGroup.getIndex() == 0) {
            groupRoundViewHolder.headerView.setVisibility(View.VISIBLE);
            groupRoundViewHolder.headerName.setText(workout.getSummary().getCircuit().getName());
            groupRoundViewHolder.headerMoves.setText((workout.getSummary().getMovesCount() + " " +
                    groupRoundViewHolder.itemView.getContext().getString(R.string.common_moves)));
            // With no image URL, the header image keeps whatever the view already shows.
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(groupRoundViewHolder.itemView.getContext())
                        .load(imageUrl)
                        .f()
                        .a()
                        .into(groupRoundViewHolder.headerImage);
            }
        } else {
            groupRoundViewHolder.headerView.setVisibility(View.GONE);
        }

        // Group indices start at 0, so index 0 is labelled 1.
        groupRoundViewHolder.labelText.setText(groupRoundViewHolder.itemView.getContext()
                .getString(R.string.circuit_round) + " " + (activityGroup.getIndex() + 1));
        // w only returns true while the item view is clickable, so this keeps the group able to
        // take clicks.
        groupRoundViewHolder.itemView.setClickable(true);


        // flags: 0x80000000 state updated, 8 expanded state changed, 4 expanded
        int expandState = groupRoundViewHolder.c();
        // 0x80000000 is the int sign bit. The test must be != 0, because > 0 would never match it.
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

    /**
     * The group's own index serves as its stable id, so indices must be unique across groups.
     */
    @Override
    public long g(final int groupPosition) {
        final ActivityGroup group = workout.getGroup(groupPosition);
        return group.getIndex();
    }

    /**
     * Example: a group whose last item has id 42 gives its rest row the id 43. The group needs at
     * least one item, because the rest row reads the item at i1 - 1.
     */
    @Override
    public long C(int i, int i1) {
        //every group contains one extra child that shows the rest time between groups;
        //it is not part of the model, so its id is derived from the previous item's id
        return i1 == workout.getItemCount(i) ? workout.getItem(i, i1 - 1).getId() + 1 : workout.getItem(i, i1).getId();
    }

    @Override
    public boolean w(GroupRoundViewHolder groupRoundViewHolder, int i, int i2, int i3, boolean b) {
        return groupRoundViewHolder.itemView.isEnabled() && groupRoundViewHolder.itemView.isClickable();
    }

    @Override
    public ChildViewHolder f(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new RestViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.listitem_workout_physical_activity_group_rest, viewGroup, false));
        } else {
            return new ExerciseViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.listitem_workout_physical_activity, viewGroup, false));
        }
    }

    @Override
    public GroupRoundViewHolder s(ViewGroup viewGroup, int i) {
        return new GroupRoundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_workout_physical_activity_group_round, viewGroup, false));
    }

    /**
     * Positions below the item count get type 1 (exercise). The trailing rest position gets type
     * 0.
     */
    @Override
    public int i(int i, int i2) {
        return i2 < workout.getItemCount(i) ? 1 : 0;
    }

    /**
     * All groups share one type, so s always builds a GroupRoundViewHolder.
     */
    @Override
    public int y(int i) {
        return 0;
    }

    private static void bindRestTime(RestViewHolder holder, int time) {
        holder.durationText.setText(String.format(
                holder.itemView.getContext().getString(R.string.rest_time_duration_placeholder), time));
    }

    private static void bindSimpleItem(ExerciseViewHolder holder, ActivityItem item, View.OnClickListener listener) {
        holder.rightIcon.setVisibility(View.GONE);
        holder.doneMarker.setVisibility(View.GONE);
        Picasso.with(holder.itemView.getContext())
                .load(item.getActivity().getImageUrl())
                .d(R.drawable.place_holder_card_image)
                .l(R.drawable.place_holder_card_image)
                .f()
                .b()
                .into(holder.exerciseImage);
        holder.descriptionText.setText(ExerciseHelpers.DurationFormat.format(item.getActivity().getDuration(), 0));
        holder.titleText.setText(item.getActivity().getName());
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(listener);
    }

    private static void bindExercise(ExerciseViewHolder holder, ActivityItem item, View.OnClickListener listener) {

        holder.doneMarker.setVisibility(PhysicalActivityStatusTypes.ToDo.equals(
                item.getExercise().getStatus()) ? View.GONE : View.VISIBLE);

        holder.rightIcon.setVisibility(item.getType() ==
                1 ? View.VISIBLE : View.GONE);

        Picasso.with(holder.itemView.getContext())
                .load(item.getExercise().getImageUrl())
                .d(R.drawable.place_holder_card_image)
                .l(R.drawable.place_holder_card_image)
                .f()
                .b()
                .into(holder.exerciseImage);

        holder.descriptionText.setText(ExerciseHelpers.DurationFormat.format(item.getExercise().getDuration(), 0));

        holder.titleText.setText(item.getExercise().getName());
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(listener);

    }

    /**
     * Clicks are ignored when no listener was given. The row tag must be an ExerciseItemTag.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            final ActivityItem item = ((ExerciseItemTag) v.getTag()).getItem();
            clickListener.onExerciseClick(item);
        }
    }

    public static abstract class BaseViewHolder extends db.b_2 {

        public FrameLayout container;
        public TextView labelText;

        public BaseViewHolder(View itemView) {
            super(itemView);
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

        /**
         * headerName and headerMoves are looked up inside group_header, so the round layout must
         * contain that view.
         */
        public GroupRoundViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.group_header);
            headerImage = itemView.findViewById(R.id.group_image);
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
     * Records the positions the item had at bind time. These positions may be stale after the data
     * changes.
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
