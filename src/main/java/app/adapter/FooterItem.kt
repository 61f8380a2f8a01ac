/*
 * A FastAdapter footer row whose progress spinner shows or hides according to a flag read at bind
 * time.
 */
package app.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import baseitem.AdapterItem
import com.solnotor.mywellness.fijisportclub.R

/** The row under a paged list: a spinner while the next page loads. */
class FooterItem : AdapterItem<FooterItem, FooterItem.ViewHolder>() {
    /**
     * True by default, so a new footer shows its spinner.
     */
    private var visible = true

    /**
     * Returns the same item so the call can be chained. The flag takes effect at the next bind.
     */
    fun setVisible(visible: Boolean): FooterItem = apply { this.visible = visible }

    override fun getType(): Int = R.id.fastadapter_footer_item_id
    override fun getLayoutRes(): Int = R.layout.item_list_footer
    override fun createViewHolder(view: View) = ViewHolder(view)

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        // GONE hides the spinner and takes away its space.
        holder.progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progress: ProgressBar = view.findViewById(R.id.footer_progress)
    }
}
