/*
 * An expandable top-level row for one ProgramInfo entry in a training program, showing its
 * picture, name and equipment. When the entry has a non-null video URL, the row gets a single
 * VideoItem child, and every row and child shares the one ExoPlayer passed to createItems. The
 * ViewHolder shows or hides the expand icon, rotates it, and shows or hides the separator
 * according to the item's expanded state. The click listener applies the same rotation and
 * separator rules when a row with children is tapped.
 */
package app.training

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.google.android.exoplayer2.ExoPlayer
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.training.model.ProgramInfo
import app.ui.extensions.ImageLoader
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem
import com.mikepenz.fastadapter.listeners.OnClickListener

class WorkoutItem(val workoutItem: ProgramInfo, private var exoPlayer: ExoPlayer) :
    AbstractExpandableItem<WorkoutItem, WorkoutItem.ViewHolder, VideoItem>() {
    init {
        // A video child is added whenever videoUrl is non-null. A blank url still adds one, and
        // the child's bindView then skips playback.
        workoutItem.videoUrl?.let {
            // The only child is one VideoItem, which gets the same shared player.
            super.withSubItems(listOf(VideoItem(it, exoPlayer)))
        }
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun getType(): Int {
        return R.id.fastadapter_trainingprogram_workout_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_trainingprogram_workout
    }

    override fun getOnItemClickListener(): OnClickListener<WorkoutItem> {
        // v is the clicked view and b is the clicked WorkoutItem. The other two parameters are not
        // used.
        return OnClickListener<WorkoutItem> { v, adapter, b, i ->
            var shouldExpand = false

            // Icon rotation and separator visibility follow the same rules as ViewHolder.bindView, so a
            // clicked row and a rebound row look alike. The listener returns true only when b.subItems
            // is non-empty and a view is present.
            if (!b.subItems.isNullOrEmpty() && v != null) {
                shouldExpand = true
                ViewCompat.animate(v.findViewById<View>(R.id.iconExpand))
                    .rotation(if (b.isExpanded) 180f else 0f).start()
                v.findViewById<View>(R.id.viewSeparator)
                    .setVisibility(if (b.isExpanded)
                        View.GONE else View.VISIBLE
                    )
            }
            return@OnClickListener shouldExpand
        }
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<WorkoutItem>(view) {
        private var exerciseImage: ImageView? = itemView.findViewById(R.id.img_exercise)
        private var exerciseName: MyWellnessTextView? =
            itemView.findViewById(R.id.txt_exercise_name)
        private var equipmentName: MyWellnessTextView? =
            itemView.findViewById(R.id.txt_equipment)
        private var separatorView: View? = itemView.findViewById(R.id.viewSeparator)
        private var expandIcon: ImageView? = itemView.findViewById(R.id.iconExpand)

        override fun bindView(item: WorkoutItem, payloads: List<Any>) {
            // Both branches call ImageLoader, so every bind sets the image view, and a recycled
            // holder is not left as its earlier row set it.
            if (!item.workoutItem.pictureUrl.isNullOrBlank()) {
                exerciseImage?.let {
                    ImageLoader.load(
                        it,
                        item.workoutItem.pictureUrl
                    )
                }
            } else {
                exerciseImage?.let { ImageLoader.load(it, null) }
            }
            exerciseName?.text = item.workoutItem.name
            equipmentName?.text = item.workoutItem.equipment
            // The icon needs a non-blank URL, but a child is added for any non-null URL. So a row
            // with a blank URL has a child but no icon, and tapping it still returns true.
            expandIcon?.visibility = if (!item.workoutItem.videoUrl.isNullOrBlank()) View.VISIBLE else View.GONE
            // The rotation is 180 when expanded and 0 when collapsed, matching the click
            // animation.
            expandIcon?.rotation = if (item.isExpanded) 180f else 0f
            separatorView?.visibility = if (item.isExpanded) View.GONE else View.VISIBLE
        }

        /**
         * Nothing is released here, because the holder keeps no resources beyond its view
         * references.
         */
        override fun unbindView(item: WorkoutItem) {
        }
    }

    companion object {
        /**
         * Builds one WorkoutItem per entry, in list order, all sharing the given player. An empty
         * list gives an empty result.
         */
        fun createItems(
            list: List<ProgramInfo>,
            exoPlayer: ExoPlayer
        ): List<IItem<*, *>> {
            val items = ArrayList<IItem<*, *>>()
            for (workoutItem in list) {
                items.add(WorkoutItem(workoutItem, exoPlayer))
            }
            return items
        }
    }
}
