package app.training

import android.view.View
import android.widget.ImageView
import androidx.core.view.c1_2
import com.google.android.exoplayer2.k_2
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.training.model.ProgramInfo
import app.ui.extensions.ImageLoader
import ib.b_2
import ib.l_2
import nb.a_2
import pb.g_2

/**
 * Every item built by createItems shares the same player instance.
 */
class WorkoutItem(val workoutItem: ProgramInfo, private var exoPlayer: k_2) :
    a_2<WorkoutItem, WorkoutItem.ViewHolder, VideoItem>() {
    init {
        // A video child is added whenever videoUrl is non-null. A blank url still adds one, and
        // the child's U then skips playback.
        workoutItem.videoUrl?.let {
            super.A(listOf(VideoItem(it, exoPlayer)))
        }
    }

    override fun u(v: View) = ViewHolder(v)

    override fun getType(): Int {
        return R.id.fastadapter_trainingprogram_workout_id
    }

    override fun l(): Int {
        return R.layout.item_trainingprogram_workout
    }

    override fun r(): g_2<WorkoutItem> {
        return g_2<WorkoutItem> { v, adapter, b, i ->
            var shouldExpand = false

            // Icon rotation and separator visibility follow the same rules as ViewHolder.U, so a
            // clicked row and a rebound row look alike. The listener returns true only when b.m()
            // is non-empty and a view is present.
            if (!b.m().isNullOrEmpty() && v != null) {
                shouldExpand = true
                c1_2.e(v.findViewById<View>(R.id.iconExpand))
                    .f(if (b.b()) 180f else 0f).m()
                v.findViewById<View>(R.id.viewSeparator)
                    .setVisibility(if (b.b())
                        View.GONE else View.VISIBLE
                    )
            }
            return@g_2 shouldExpand
        }
    }

    class ViewHolder(view: View) : b_2.e_2<WorkoutItem>(view) {
        private var exerciseImage: ImageView? = itemView.findViewById(R.id.img_exercise)
        private var exerciseName: MyWellnessTextView? =
            itemView.findViewById(R.id.txt_exercise_name)
        private var equipmentName: MyWellnessTextView? =
            itemView.findViewById(R.id.txt_equipment)
        private var separatorView: View? = itemView.findViewById(R.id.viewSeparator)
        private var expandIcon: ImageView? = itemView.findViewById(R.id.iconExpand)

        override fun U(item: WorkoutItem, payloads: List<Any>) {
            if (!item.workoutItem.pictureUrl.isNullOrBlank()) {
                exerciseImage?.let {
                    ImageLoader.load(
                        it,
                        item.workoutItem.pictureUrl
                    )
                }
            }
            exerciseName?.text = item.workoutItem.name
            equipmentName?.text = item.workoutItem.equipment
            // This checks for blank, while init checks only for null, so a blank url hides the
            // icon even though a child exists.
            expandIcon?.visibility = if (!item.workoutItem.videoUrl.isNullOrBlank()) View.VISIBLE else View.GONE
            expandIcon?.rotation = if (item.b()) 180f else 0f
            separatorView?.visibility = if (item.b()) View.GONE else View.VISIBLE
        }

        override fun X(item: WorkoutItem) {
        }
    }

    companion object {
        fun createItems(
            list: List<ProgramInfo>,
            exoPlayer: k_2
        ): List<l_2<*, *>> {
            // One WorkoutItem per entry in list order. An empty list gives an empty result.
            val items = ArrayList<l_2<*, *>>()
            for (workoutItem in list) {
                items.add(WorkoutItem(workoutItem, exoPlayer))
            }
            return items
        }
    }
}
