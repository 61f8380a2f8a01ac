package notifications

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R

class SwipeActionCallback(dragDirs: Int, swipeDirs: Int, private val listener: NotificationListener?)
    : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * The constructor has no Context, so drawables are loaded on the first draw.
     */
    private var initialized = false
    private lateinit var deleteBackgroundDrawable: Drawable
    private lateinit var readBackgroundDrawable: Drawable
    private var deleteIcon: Drawable? = null
    private var readIcon: Drawable? = null
    private var iconMargin = 0

    private fun initDrawables(context: Context) {
        deleteBackgroundDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.scarlet))
        readBackgroundDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.blue))
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_notification)?.apply {
            setTint(ContextCompat.getColor(context, R.color.accent_colour))
        }
        readIcon = ContextCompat.getDrawable(context, R.drawable.ic_markunread)?.apply {
            setTint(ContextCompat.getColor(context, R.color.accent_colour))
        }
        iconMargin = context.resources.getDimension(R.dimen.ic_bin_margin).toInt()
        initialized = true
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Dragging never reorders rows.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Left deletes and right marks as read. Any other direction is ignored.
        when (direction) {
            ItemTouchHelper.LEFT -> {
                listener?.onNotificationSwiped(viewHolder.itemView.tag as String, viewHolder.bindingAdapterPosition)
            }
            ItemTouchHelper.RIGHT -> {
                listener?.onNotificationRead(viewHolder.itemView.tag as String, viewHolder.bindingAdapterPosition)
            }
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val position = viewHolder.bindingAdapterPosition
        // A row with no adapter position is skipped, which also holds off loading the drawables.
        if (position == RecyclerView.NO_POSITION) return;
        if (!initialized) initDrawables(itemView.context)

        // Only swipes are drawn. super is not called for other states.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            val isSwipingLeft = dX < 0
            val background = if (isSwipingLeft) deleteBackgroundDrawable else readBackgroundDrawable

            // This fills only the strip the row has uncovered. With right=1080 and dX=-200, that
            // is 880..1080.
            background.setBounds(
                if (isSwipingLeft) itemView.right + dX.toInt() else itemView.left,
                itemView.top,
                if (isSwipingLeft) itemView.right else itemView.left + dX.toInt(),
                itemView.bottom
            )
            background.draw(canvas)

            val icon = if (isSwipingLeft) deleteIcon else readIcon
            icon?.let {
                // Centres the icon vertically. A 100 px row with a 24 px icon gives top+38.
                val iconTop = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
                val iconBottom = iconTop + it.intrinsicHeight

                // The icon sits iconMargin in from the uncovered edge, so it does not move with
                // dX.
                it.setBounds(
                    if (isSwipingLeft) itemView.right - iconMargin - it.intrinsicWidth else itemView.left + iconMargin,
                    iconTop,
                    if (isSwipingLeft) itemView.right - iconMargin else itemView.left + iconMargin + it.intrinsicWidth,
                    iconBottom
                )
                it.draw(canvas)
            }

            // The background and icon are drawn first. super then applies the dX offset to the row
            // itself.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
