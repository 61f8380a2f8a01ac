package app.results.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.results.model.Measure
import app.utils.ListHolder

/**
 * Cards of [items] ([width] px wide, [padding] left, top, right, bottom): the measure's type and its latest value.
 * Only [isVisible] measures get a value; [isHighlighted] ones are shown selected; a tap hands the measure to [onClick].
 */
class MeasuresAdapter(
    override val items: ArrayList<Measure>,
    private val isVisible: (Measure) -> Boolean,
    private val isHighlighted: (Measure) -> Boolean,
    private val onClick: (Measure) -> Unit,
    private val width: Int,
    private val padding: Array<Int>
) : RecyclerView.Adapter<MeasuresAdapter.Holder>(), ListHolder<Measure> {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(this@MeasuresAdapter.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        setPadding(padding[0], padding[1], padding[2], padding[3])
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val measure = items[position]
        val value = measure.values.lastOrNull()?.takeIf { isVisible(measure) }
        holder.text.text = "${measure.type}\n${value?.let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() } ?: "-"}"
        holder.text.isSelected = isHighlighted(measure)
        holder.text.setOnClickListener { onClick(measure) }
    }
}
