package laps

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.results.R
import ib.b_2
import ob.a_2

/**
 * Row for one lap. lapProgress is drawn against lapMax on a ProgressBar.
 */
class LapItem(val lapNumer: Int, val lapPace: String, val lapProgress: Int, val lapMax: Int): a_2<LapItem, LapItem.LapViewHolder>() {
    override fun getType(): Int {
        // Unique view type, so lap rows aren't recycled into other item kinds.
        return R.id_2.fastadapter_lapitem_id
    }

    override fun l(): Int {
        return R.layout.item_lap
    }

    override fun u(v: View): LapViewHolder {
        return LapViewHolder(v)
    }

    class LapViewHolder(view: View): b_2.e_2<LapItem>(view) {
        private val lapNumberView: TextView = view.findViewById(R.id_2.lap_number)
        private val lapPaceView: TextView = view.findViewById(R.id_2.lap_pace)
        private val lapProgressView: ProgressBar = view.findViewById(R.id_2.lap_progress)

        override fun U(item: LapItem, payloads: List<Any>) {
            lapNumberView.text = item.lapNumer.toString()
            lapPaceView.text = item.lapPace
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // With an old max of 10, a progress of 25 set first would stay 10.
            lapProgressView.max = item.lapMax
            lapProgressView.progress = item.lapProgress
        }

        /**
         * Nothing to release on unbind.
         */
        override fun X(item: LapItem) {

        }
    }
}
