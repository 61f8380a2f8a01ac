/*
 * Lets a row of an exercise list be swiped to the right, which passes its ActivityItem to a
 * listener. While the row moves, a filled background and a done or undone icon are drawn behind
 * it. The item is always read from the tag of the row's exerciseItem view. getSwipeDirs refuses a
 * swipe for a row without that item. Once setWorkout has supplied a workout, it also refuses a
 * swipe for a non-manual Added activity from a set before the workout's last set. onChildDraw
 * picks the icon from the item's state, onSwiped reports the item, and dragging to reorder is
 * switched off.
 */
package app.ui.exercise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.Workout;

import app.util.format.ColorUtils;
import app.util.format.FormatUtils;
import app.workout.model.ActivityItem;

public class ExerciseSwipeCallback extends ItemTouchHelper.SimpleCallback {
    private ExerciseRemovalListener listener;
    private ColorDrawable completedBackground;
    private Drawable doneIcon;
    /**
     * Gap in pixels between the row's left edge and the icon: 20 dp converted with the screen
     * density.
     */
    private int iconMargin;
    private Paint paint;
    /**
     * Stripe thickness in pixels (2 dp). It is trimmed from the background's bottom and added past
     * the swipe offset on its right.
     */
    private int stripeWidth;
    private Drawable undoneIcon;
    private Workout workout;

    public interface ExerciseRemovalListener {
        void onExerciseRemoved(ActivityItem activityItem);
    }

    public ExerciseSwipeCallback(Context context, ExerciseRemovalListener listener) {
        // No drag directions, and RIGHT (8) as the only swipe direction, so rows can only be
        // swiped toward the right.
        super(0, 8);
        this.listener = listener;
        this.doneIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_done);
        this.undoneIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_undone);
        this.completedBackground = new ColorDrawable(ContextCompat.getColor(context, R.color.color_facility_primary));
        this.iconMargin = (int) ColorUtils.DpConverter.dpToPx(context.getResources(), 20.0f);
        this.stripeWidth = (int) ColorUtils.DpConverter.dpToPx(context.getResources(), 2.0f);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(ContextCompat.getColor(context, R.color.color_facility_secondary));
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    private ActivityItem findExerciseItem(RecyclerView.ViewHolder viewHolder) {
        Object tag;
        // Any row lacking the exerciseItem view, or whose tag is not an ActivityItem, yields null.
        View itemView = viewHolder.itemView.findViewById(R.id.exerciseItem);
        if (itemView != null && (tag = itemView.getTag()) != null && (tag instanceof ActivityItem)) {
            return (ActivityItem) tag;
        }
        return null;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // -1 is RecyclerView.NO_POSITION, which a row has while it is being removed or is not yet
        // bound, so such a row gets no swipe.
        if (viewHolder.getAdapterPosition() == -1) {
            return 0;
        }
        ActivityItem activityItem = findExerciseItem(viewHolder);
        if (activityItem == null) {
            return 0;
        }
        // Added activities from an earlier set cannot be swiped
        if (this.workout != null && !activityItem.isManual() && activityItem.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.Added) && activityItem.getPhysicalActivity().getSetNumber().intValue() < FormatUtils.TrainingEfficacyUtils.getLastSetNumber(this.workout)) {
            return 0;
        }
        // Falls back to the swipe directions given to the constructor, that is RIGHT.
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    /**
     * Passing null turns off the set-number restriction in getSwipeDirs.
     */
    public void setWorkout(Workout workout) {
        this.workout = workout;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The row must travel 65% of its width before a release counts as a swipe.
        return 0.65f;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Ignores defaultValue and uses a fixed minimum fling speed of 0.2, so a fling much slower
        // than the platform default still completes the swipe.
        return 0.2f;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // actionState 1 is ItemTouchHelper.ACTION_STATE_SWIPE. Background and icon are drawn only
        // while the user is actively moving the row to the right, not during the settle animation
        // after release.
        if (actionState == 1 && isCurrentlyActive && dX > 0.0f) {
            View itemView = viewHolder.itemView;
            // The background spans from the row's left edge to stripeWidth past the current
            // offset, and stops stripeWidth above the row's bottom.
            this.completedBackground.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX) + this.stripeWidth, itemView.getBottom() - this.stripeWidth);
            this.completedBackground.draw(canvas);
            ActivityItem item = findExerciseItem(viewHolder);
            boolean z = true;
            if (item.isManual()) {
                z = true ^ item.isDone();
            } else if (!item.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.ToDo)) {
                z = false;
            }
            Drawable islandIcon = z ? this.doneIcon : this.undoneIcon;
            // The icon is centred vertically in the row height less the stripe, with its intrinsic
            // width used for both width and height. For example, a 200 px row, 4 px stripe and 48
            // px icon give stripYMax 196 and a top 74 px below the row top.
            int stripYMax = (itemView.getBottom() - itemView.getTop()) - this.stripeWidth;
            int stripXMin = islandIcon.getIntrinsicWidth();
            int stripXMax = islandIcon.getIntrinsicWidth();
            int leftDoneStrip = itemView.getLeft() + this.iconMargin;
            int rightDoneStrip = (itemView.getLeft() + this.iconMargin) + stripXMin;
            int topDoneStrip = itemView.getTop() + ((stripYMax - stripXMax) / 2);
            int bottomDoneStrip = topDoneStrip + stripXMax;
            // SRC_ATOP recolours the icon's opaque pixels with the secondary facility colour.
            islandIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.color_facility_secondary), PorterDuff.Mode.SRC_ATOP);
            islandIcon.setBounds(leftDoneStrip, topDoneStrip, rightDoneStrip, bottomDoneStrip);
            islandIcon.draw(canvas);
        }
        // Always called so that the default implementation still translates the row by dX over
        // what was drawn.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only RIGHT swipes reach the listener, which receives the row's tagged item.
        if (direction == 8) {
            this.listener.onExerciseRemoved(findExerciseItem(viewHolder));
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every move; drag directions are already 0.
        return false;
    }
}
