/*
 * Shows one lap as a list row with its number, its pace text and a progress bar scaled from zero
 * to lapMax. The item only carries the four values, and bindView copies them into the views.
 */
package laps

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.results.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class LapItem(val lapNumer: Int, val lapPace: String, val lapProgress: Int, val lapMax: Int): AbstractItem<LapItem, LapItem.LapViewHolder>() {
    override fun getType(): Int {
        return R.id.fastadapter_lapitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_lap
    }

    override fun getViewHolder(v: View): LapViewHolder {
        return LapViewHolder(v)
    }

    class LapViewHolder(view: View): FastAdapter.ViewHolder<LapItem>(view) {
        private val lapNumberView: TextView = view.findViewById(R.id.lap_number)
        private val lapPaceView: TextView = view.findViewById(R.id.lap_pace)
        private val lapProgressView: ProgressBar = view.findViewById(R.id.lap_progress)

        override fun bindView(item: LapItem, payloads: List<Any>) {
            lapNumberView.text = item.lapNumer.toString()
            lapPaceView.text = item.lapPace
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // With an old max of 100, a progress of 150 set first would stick at 100.
            lapProgressView.max = item.lapMax
            lapProgressView.progress = item.lapProgress
        }

        override fun unbindView(item: LapItem) {

        }
    }
}
