package notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationItemBinding
import app.title.NotificationDiffCallback
import com.solnotor.mywellness.fijisportclub.R
import utils.setVisible
import model.NotificationItem
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

class NotificationAdapter(private val listener: NotificationListener) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    private val rows = mutableListOf<NotificationItem>()
    private lateinit var binding: NotificationItemBinding

    class ViewHolder(private val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NotificationItem, listener: NotificationListener, position: Int) {
            // onSwiped in SwipeActionCallback casts this tag to String, so it must hold the item
            // id before any swipe.
            itemView.tag = item.id

            // A blank or whitespace-only title falls back to the description.
            binding.title.text = item.title.takeIf { it.isNotBlank() } ?: item.description

            val context = itemView.context

            binding.arrived.text = formatTimestamp(context, item.date)

            // Views are recycled, so read and unread both set background, dot and icon every time.
            binding.container.setBackgroundResource(if (item.isRead) R.color.background_colour else R.color.accent_colour)
            binding.toReadDot.setVisible(!item.isRead)
            binding.icon.setImageResource(if (item.isRead) R.drawable.ic_bell_outlined_new else R.drawable.ic_bell_new)

            itemView.setOnClickListener {
                val currentPosition = adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onNotificationClicked(
                    item.id,
                    item.macrotopic,
                    item.microtopic,
                    currentPosition
                )
            }
        }

        // Relative label: minutes, hours, yesterday with time, or full date and time
        fun formatTimestamp(ctx: Context, date: Date): String {
            val locale = Locale.getDefault()
            val mediumDateTimeFormat =
                DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
            val shortTimeFormat =
                DateFormat.getTimeInstance(DateFormat.SHORT, locale)

            val from = Date()
            val diffInMillis = from.time - date.time
            // Whole minutes. Integer division already floors, so 150_000 ms gives 2.
            val diffInMinutes = diffInMillis.div(1000).div(60).toFloat().roundToInt()
            // Floors to whole hours: 119 minutes gives 1 and 120 gives 2.
            val diffInHours = floor(diffInMinutes.div(60.0)).toInt()
            return when {
                // Under one hour. A date in the future gives a negative difference, which also
                // lands here and shows the single-minute label.
                diffInMillis < 3_600_000L ->
                    if (diffInMillis <= 60_000L) ctx.getString(R.string.past_from_minute)
                    else ctx.getString(R.string.past_from_minutes).format(diffInMinutes.toString())

                // From 60 to 119 minutes diffInHours is 1, which picks the singular label.
                diffInMillis < 86_400_000L ->
                    if (diffInHours == 1) ctx.getString(R.string.past_from_hour)
                    else ctx.getString(R.string.past_from_hours).format(diffInHours.toString())

                // This is 24 to 48 hours elapsed, not the previous calendar day. It shows only the
                // time.
                diffInMillis < 172_800_000L ->
                    ctx.getString(R.string.past_from_yesterday).format(shortTimeFormat.format(date))

                else -> ctx.getString(R.string.past_from_days)
                    .format(
                        mediumDateTimeFormat.format(date),
                        shortTimeFormat.format(date)
                    )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = NotificationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(rows[position], listener, position)
    }

    /**
     * Returns the adapter's live backing list, not a copy.
     */
    var items: List<NotificationItem>
        get() = rows
        set(data) {
        // The diff must run against the old contents, so it is computed before the list is
        // replaced.
        val diffResult = DiffUtil.calculateDiff(NotificationDiffCallback(rows, data))

        rows.clear()
        rows.addAll(data)

        // Dispatching after the swap keeps getItemCount in line with the changes being reported.
        diffResult.dispatchUpdatesTo(this)
    }
}
