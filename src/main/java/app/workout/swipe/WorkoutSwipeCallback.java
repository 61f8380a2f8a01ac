/*
 * Configures RecyclerView swipe handling for workout rows: eligible rows swipe right only, and
 * nothing can be dragged. getMovementFlags decides eligibility from the row's tag, its column
 * type, the listener's maximum group index and whether its group still has unfinished items. While
 * a row moves, onChildDraw paints a coloured strip behind it with a tinted mark-done or
 * mark-undone icon. A completed swipe hands the row's tag to the listener. Drawables and sizes are
 * loaded once in the constructor and reloaded from onChildDraw if the ready flag is unset.
 */
package app.workout.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import java.util.List;

import app.util.format.ColorUtils;
import lorsavan.WorkoutPhysicalActivityAdapter.ExerciseItemTag;
import app.workout.model.ActivityGroup;
import app.workout.model.ActivityItem;

public class WorkoutSwipeCallback extends ItemTouchHelper.SimpleCallback {

    private Context context;
    private WorkoutSwipeListener listener;
    /**
     * Root item whose getGroups() entries are cast to ActivityGroup and looked up by a row's group
     * index.
     */
    private ActivityItem dataSource;

    /**
     * Set by initResources; onChildDraw reloads the resources when it is false.
     */
    private boolean resourcesReady;
    private Drawable background;
    private Drawable deleteIcon;
    private Paint textPaint;

    private Drawable markDoneIcon;
    private Drawable markUndoneIcon;
    /**
     * Horizontal offset of the icon from the row's left edge, set to 20dp in pixels.
     */
    private int iconMargin;
    /**
     * Set to 2dp in pixels; it widens the background past the swipe offset and lifts its bottom
     * edge.
     */
    private int insetPx;

    public WorkoutSwipeCallback(Context context, int dragDirs, int swipeDirs, ActivityItem dataSource, WorkoutSwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.context = context;
        this.listener = listener;
        this.dataSource = dataSource;
        initResources();
    }

    /**
     * Counts items whose status is Done or DoneAsModified and reports whether fewer than all are
     * finished. A group of 3 with 2 done gives true; an empty group gives 0 < 0, which is false.
     */
    private boolean hasUncompletedItems(ActivityItem sourceItem) {
        int index = sourceItem.getGroupIndex();
        List<ActivityItem> items = ((ActivityGroup) dataSource.getGroups().get(index)).getItems();
        int count = 0;

        for (ActivityItem item : items) {
            if (item.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.Done) || item.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.DoneAsModified))
                count++;
        }

        return count < items.size();
    }

    private void initResources() {
        background = new ColorDrawable(ContextCompat.getColor(context, R.color.dandelion));
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.bin);
        deleteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        iconMargin = (int) ColorUtils.DpConverter.dpToPx(context.getResources(), 20.0F);
        insetPx = (int) ColorUtils.DpConverter.dpToPx(context.getResources(), 2.0F);
        resourcesReady = true;

        markDoneIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_done);
        markUndoneIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_undone);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_18));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means rows are never reordered, which matches the zero drag flags.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Rows without a tag are ignored, so only exercise rows reach the listener.
        if (viewHolder.itemView.getTag() != null) {
            ExerciseItemTag tag = (ExerciseItemTag) viewHolder.itemView.getTag();
            ActivityItem item = tag.getItem();
            PhysicalActivityStatusTypes type = item.getPhysicalActivity().getStatus();

            listener.onItemSwiped((ExerciseItemTag) viewHolder.itemView.getTag());
        }
    }

    /**
     * Only items in column type 1 or 3, whose group index is at most the listener's max swipe
     * index and whose group still has unfinished items, can swipe right (swipe flags RIGHT, no
     * drag). Everything else gets 0 and cannot move.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.itemView.getTag() == null) {
            return 0;
        } else {
            ActivityItem sourceItem = ((ExerciseItemTag) viewHolder.itemView.getTag()).getItem();
            // The && short-circuits, so the group scan in hasUncompletedItems runs only for rows
            // whose column type and group index already qualify.
            if ((sourceItem.getColumnType() == 1 || sourceItem.getColumnType() == 3) && sourceItem.getGroupIndex() <= listener.getMaxSwipeIndex() && hasUncompletedItems(sourceItem)) {
                return makeMovementFlags(0, ItemTouchHelper.RIGHT);
            } else {
                return 0;
            }
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        // nothing is drawn for a holder without an adapter position
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        // Loads the drawables and sizes on the first draw if they are not ready yet.
        if (!resourcesReady) {
            initResources();
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Only a rightward offset paints anything. Example: dX 100 with insetPx 4 puts the
            // background's right edge 104 px from the row's left edge.
            if (dX > 0) {
                background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX + insetPx, itemView.getBottom() - insetPx);
                background.draw(canvas);

                Drawable icon;
                ActivityItem sourceItem = ((ExerciseItemTag) itemView.getTag()).getItem();
                boolean done = true;
                if (sourceItem.isGroup()) { // in case sourceItem is parent
                    // A group row shows the mark-done icon while the group is not done.
                    done = !sourceItem.isDone();
                } else {
                    PhysicalActivityStatusTypes type = sourceItem.getPhysicalActivity().getStatus();
                    done = type.equals(PhysicalActivityStatusTypes.ToDo);
                }

                if (done)
                    icon = markDoneIcon;
                else
                    icon = markUndoneIcon;

                // Centres the icon vertically in the row minus the inset. For example, an item
                // height of 96 and an icon height of 48 give a top offset of 24.
                int itemHeight = itemView.getBottom() - itemView.getTop() - insetPx;
                int intrinsicWidth = icon.getIntrinsicWidth();
                int intrinsicHeight = icon.getIntrinsicHeight();

                int iconLeft = itemView.getLeft() + iconMargin;
                int iconRight = itemView.getLeft() + iconMargin + intrinsicWidth;
                int iconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int iconBottom = iconTop + intrinsicHeight;

                // The facility secondary tint is reapplied on every draw to whichever of the two
                // icons is shown.
                icon.setColorFilter(ContextCompat.getColor(context, R.color.color_facility_secondary), PorterDuff.Mode.SRC_ATOP);
                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                icon.draw(canvas);
            }
        }

        // The superclass then translates the row by dX, so the row slides over the background
        // already painted.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Implemented by the screen, which handles completed swipes and sets the highest group index
     * whose rows may swipe.
     */
    public interface WorkoutSwipeListener {
        void onItemSwiped(ExerciseItemTag tag);
        int getMaxSwipeIndex();
    }
}
