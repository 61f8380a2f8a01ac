/*
 * Lists every DefaultCalendarEventFennoTra constant as a row with a title and a description, both
 * read from the string resources each constant names.
 */
package app.fennotra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.classes.details.rules.data.DefaultCalendarEventFennoTra

/**
 * Rows come straight from the DefaultCalendarEventFennoTra constants, so reordering those
 * constants reorders the list.
 */
class FennoTraAdapter : RecyclerView.Adapter<FennoTraAdapter.FennoTraViewHolder>() {

    inner class FennoTraViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.textRulesTitle)
        val descriptionView: TextView = view.findViewById(R.id.textRulesDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FennoTraViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_booking_rules, parent, false)
        return FennoTraViewHolder(itemView)
    }

    /**
     * values() returns a fresh array on each call. The count is the number of constants, which
     * never changes at runtime.
     */
    override fun getItemCount() = DefaultCalendarEventFennoTra.values().size

    override fun onBindViewHolder(holder: FennoTraViewHolder, position: Int) {
        val context = holder.view.context
        // Position indexes the same declaration order that getItemCount counts, so position 0
        // binds the first constant.
        val eventFennoTra = DefaultCalendarEventFennoTra.values()[position]

        holder.titleView.text = context.getString(eventFennoTra.titleRes)
        holder.descriptionView.text = context.getString(eventFennoTra.descriptionRes)
    }

}
