/*
 * Shows a horizontal carousel of the user's upcoming calendar events, fetched through
 * movementInterface.getNextServices. onCreateView inflates the binding. onViewCreated sets up the
 * RecyclerView, adapter, spacing and snapping, registers the click handler and then calls
 * loadNextEvents(false). Results observed on the view lifecycle are collected into the shared
 * events list, and showEvents rebuilds the adapter items as cards sized to a share of the screen
 * width. The whole fragment view is hidden while loading or when nothing is found. Tapping a card
 * logs an analytics event and opens either the booked-service screen or CalendarEventActivity,
 * depending on the event type.
 */
package nextevent

import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.binding.NextEventBinding
import app.config.isSuperCustom
import resource.ResultCallback
import app.delegates.ViewBindingDelegates
import utils.DateFormatter
import extensions.dimenPx
import extensions.hide
import extensions.show
import app.factory.ReflectionFactory
import app.data.EventsResponse
import app.modules.openServiceBooked
import app.ui.SnapHelperFactory
import decoration.RecyclerSpacingDecoration
import app.ui.extensions.ImageLoader
import app.util.format.ImageSizing
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.sdk.theme.SolnotorTheme
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.util.Locale

class NextEventFragment2 : Fragment() {

    /**
     * Shared buffer between loadNextEvents and showEvents: it is emptied at the start of each load
     * and filled on success, and showEvents decides whether the view is visible from this list.
     */
    private val events: MutableList<CalendarEvent> = mutableListOf()
    /**
     * Nullable, so every use goes through ?. and is skipped while no adapter is set; it is
     * assigned in onViewCreated.
     */
    private var fastItemAdapter: FastItemAdapter<UpcomingItem>? by ViewBindingDelegates.autoCleared(this)
    /**
     * Resolved on first access, which needs an attached activity because requireActivity throws
     * otherwise.
     */
    private val movementInterface by lazy { ReflectionFactory.getMyMovementInterface(requireActivity()) }
    private var binding: NextEventBinding? by ViewBindingDelegates.autoCleared<NextEventBinding, Fragment>(this)

    companion object {

    }

    /**
     * forceFetch is passed straight to getNextServices. The observer uses viewLifecycleOwner, so
     * this must only run while the fragment has a view; Fragment throws IllegalStateException when
     * that owner is read without a view.
     */
    fun loadNextEvents(forceFetch: Boolean) {
        // Clearing first means the list only reflects responses delivered after this call.
        events.clear()
        val context = context
        if (context == null) {
            // With no context there is nothing to fetch, so the empty list is rendered, which
            // hides the view.
            showEvents(events)
            return
        }
        val liveData = movementInterface.getNextServices(context, forceFetch)
        // Bound to the view lifecycle, so callbacks stop once the view is destroyed.
        liveData.observe(viewLifecycleOwner, object : ResultCallback<EventsResponse>() {
            override fun onLoading() {
                // Hidden during loading; showEvents shows it again once events are present.
                view?.hide()
            }

            override fun onError(data: EventsResponse?, message: String) {
                // An error that still carries a response is rendered exactly as a success, so
                // stale or partial data is still shown.
                if (data != null) {
                    onSuccess(data)
                } else {
                    view?.hide()
                }
            }

            override fun onSuccess(data: EventsResponse) {
                Log.d("NextEventFragment", "getNextClasses $data")
                events += data.events

                showEvents(events)
            }
        })
    }

    /**
     * Visibility follows the events field, while the cards are built from data.
     */
    fun showEvents(data: List<CalendarEvent>) {
        if (events.isEmpty()) view?.hide()
        else view?.show()

        // Integer math multiplies before dividing to keep precision: a 1080 px screen gives
        // 1080*86=92880, /100 = 928 px. Dividing first would give 1080/100=10, *86 = 860.
        val cardWidth = ImageSizing.getScreenWidth(requireActivity()).times(86).div(100)
        fastItemAdapter?.apply {
            // Replaces every item rather than merging, so the adapter mirrors the latest list.
            clear()
            add(UpcomingItem.createList(data, cardWidth))
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NextEventBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.apply {
            // Horizontal, not reversed, so the first event sits at the start edge.
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            FastItemAdapter<UpcomingItem>().also {
                fastItemAdapter = it
                adapter = it
            }
            setHasFixedSize(true)

            // Spacing comes from element_spacing in pixels, and setIncludeEdges(true) also spaces
            // the first and last cards.
            RecyclerSpacingDecoration(
                this.dimenPx(R.dimen.element_spacing),
                true, false
            ).also { it.setIncludeEdges(true) }.let { addItemDecoration(it) }

            // Snaps the scrolled card to the start edge, matching the 86% card width, which leaves
            // the next card partly visible.
            SnapHelperFactory.create(Gravity.START).attachToRecyclerView(this)
        }

        // Registered after the adapter is created above; if binding was null no adapter exists and
        // no listener is set.
        fastItemAdapter?.withOnClickListener {
                v, adapter, item, position ->
            onItemClick(v,adapter,item,position)
        }

        loadNextEvents(false)
    }

    /**
     * Returning true tells FastAdapter the click was handled.
     */
    private fun onItemClick(view: View?, adapter: IAdapter<UpcomingItem>, item: UpcomingItem, position: Int): Boolean {
        val event = item.event
        // Only Service events go to the booked-service screen; every other type opens
        // CalendarEventActivity.
        if (event.eventType == CalendarEvent.EventType.Service) {
            Analytics.getInstance().logEvent("myMovementAgendaService")
            requireActivity().openServiceBooked(event)
        } else {
            Analytics.getInstance().logEvent("myMovementAgendaClass")
            // Skipped silently if the fragment is no longer attached.
            activity?.apply {
                startActivity(CalendarEventActivity.createIntentForEvent(this, event))
            }
        }
        return true
    }

    /**
     * width is the card width in pixels; null leaves the inflated layout width untouched.
     */
    private class UpcomingItem(
        val event: CalendarEvent,
        val width: Int?
    ) : AbstractItem<UpcomingItem, UpcomingItem.ViewHolder>() {

        /**
         * View type id that FastAdapter uses to decide which holders can be recycled for this
         * item.
         */
        override fun getType(): Int = R.id.fastadapter_upcoming_item_id
        override fun getLayoutRes(): Int = R.layout.item_upcoming
        override fun getViewHolder(view: View): UpcomingItem.ViewHolder = UpcomingItem.ViewHolder(view)

        class ViewHolder(view: View) : FastAdapter.ViewHolder<UpcomingItem>(view) {
            val image: ImageView = itemView.findViewById(R.id.upcoming_image)
            private val name: TextView = itemView.findViewById(R.id.upcoming_name)
            private val date: TextView = itemView.findViewById(R.id.upcoming_date)
            private val statusLayout: View = itemView.findViewById(R.id.upcoming_status)
            private val statusText: TextView = itemView.findViewById(R.id.upcoming_status_text)
            private val statusIcon: ImageView = itemView.findViewById(R.id.upcoming_status_icon)
            private val staffImage: ImageView = itemView.findViewById(R.id.upcoming_staff_image)
            private val liveStreaming: View = itemView.findViewById(R.id.event_live_streaming)

            // A view without layout params gets MATCH_PARENT for both sides; bindView then
            // overrides only the width, so height stays MATCH_PARENT.
            private fun ensureLayoutParams(layoutParams: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
                if (layoutParams == null) {
                    return ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                return layoutParams
            }

            override fun bindView(item: UpcomingItem, payloads: kotlin.collections.List<Any?>) {
                // Applied before the image is loaded, so the resize branch below can read the new
                // width.
                item.width?.let { cardWidth ->
                    val params = ensureLayoutParams(itemView.layoutParams)
                    params.width = cardWidth
                    itemView.layoutParams = params
                }

                val context = itemView.context
                val event = item.event
                val status = event.checkInStatus
                val imageUrl = event.imageUrl
                val imageCallback = ImageCallback(event, this)

                val imageRadius = SolnotorTheme
                    .get(itemView.context).cornerRadius.toInt()

                // Corners are rounded by the theme radius with zero margin; the same
                // transformation is used for the placeholder and the loaded image.
                val transformation = RoundedCornersTransformation(imageRadius, 0)
                val imageTransformations = listOf(transformation)

                // Blank URL gives the placeholder. Both dimensions positive gives loadResized.
                // Anything else falls back to Picasso fit().centerCrop(). For example, width 928
                // with height MATCH_PARENT (-1) fails the check and takes the Picasso branch.
                if (imageUrl.isBlank()) {
                    ImageLoader.loadPlaceholder(image, R.drawable.place_holder_card_image, imageTransformations)
                } else {
                    val width = itemView.layoutParams?.width
                    val height = itemView.layoutParams?.height
                    if (width != null && width > 0 && height != null && height > 0) {
                        ImageLoader.loadResized(
                            image,
                            imageUrl,
                            width,
                            height,
                            imageTransformations,
                            imageCallback
                        )
                    } else {
                        Picasso.with(context)
                            .load(imageUrl)
                            .fit()
                            .centerCrop()
                            .transform(imageTransformations)
                            .into(image, imageCallback)
                    }
                }

                name.text = event.name
                // Joins the short day pattern with the device's locale-aware time format around a
                // bullet; an event without startDate shows an empty string.
                date.text = event.startDate?.let { date ->
                    val day = DateFormatter.format(date, "EE',' dd MMM")
                    val hour =
                        DateFormat.getTimeFormat(context).format(event.startDate)
                    "$day • $hour"
                } ?: ""

                // Virtual events always show the virtual icon instead of a staff photo or avatar.
                if (event.isVirtual) {
                    staffImage.setImageResource(R.drawable.ic_virtual)
                } else {
                    if (event.staffImageUrl.isNotBlank()) {
                        ImageLoader.load(staffImage, event.staffImageUrl)
                    } else {
                        ImageLoader.loadPlaceholder(staffImage, R.drawable.placeholder_avatar)
                    }
                }

                // Holders are recycled, so the layout is shown again before the status decides;
                // NotParticipant hides it.
                statusLayout.show()
                when (event.userStatus) {
                    CalendarEvent.UserStatus.NotParticipant -> {
                        statusLayout.hide()
                    }
                    CalendarEvent.UserStatus.WaitingList -> {
                        statusIcon.setImageResource(R.drawable.ic_stop_watch)
                        // This assumes a waitlisted event always reports WaitingListPosition. Any
                        // other status makes the cast throw ClassCastException.
                        val eventStatus = event.getBookingStatus(false, false) as CalendarEvent.BookingStatus.WaitingListPosition
                        // Super-custom apps show the user's waiting-list position, others the
                        // waiting count; a null value leaves the text empty.
                        val eventStatusText =
                            (if (context.isSuperCustom()) eventStatus.position else eventStatus.waitingCount)?.let {
                                val text =
                                    if (context.isSuperCustom()) context.getString(R.string.class_waitinglist_position_supercustom, it)
                                            .uppercase(Locale.getDefault())
                                    else context.getString(R.string.class_waiting_count, it)
                                        .uppercase(Locale.getDefault())
                                // A separator is appended whenever the check-in status is not
                                // None; the same rule is applied in the Participant and Completed
                                // branches.
                                if (status != CalendarEvent.CheckInStatus.None) "$text • "
                                else text
                            } ?: ""
                        statusText.text = eventStatusText
                    }
                    CalendarEvent.UserStatus.Participant -> {
                        statusIcon.setImageResource(R.drawable.ic_booked)
                        var text = context.getString(R.string.class_booked).uppercase(Locale.getDefault())
                        if (status != CalendarEvent.CheckInStatus.None) text = "$text • "
                        statusText.text = text
                    }
                    CalendarEvent.UserStatus.Completed -> {
                        statusIcon.setImageResource(R.drawable.ic_booked)
                        var text = context.getString(R.string.class_over).uppercase(Locale.getDefault())
                        if (status != CalendarEvent.CheckInStatus.None) text = "$text • "
                        statusText.text = text
                    }
                    else -> {}
                }

                // Toggled both ways because a recycled holder may carry the previous event's
                // state.
                if (event.isLiveStreaming) liveStreaming.show()
                else liveStreaming.hide()
            }

            // Loads the event's fallback image when the main image fails to load
            private class ImageCallback constructor(
                private val event: CalendarEvent,
                private val holder: ViewHolder
            ) : Callback {

                /**
                 * Uses the same size rule as the main image.
                 */
                override fun onError() {
                    val imageUrl = event.fallbackImageUrl
                    if (imageUrl.isBlank()) {
                        ImageLoader.loadPlaceholder(holder.image, R.drawable.place_holder_card_image)
                    } else {
                        val width = holder.itemView.layoutParams?.width
                        val height = holder.itemView.layoutParams?.height
                        // No callback is passed here, so a failed fallback load triggers nothing
                        // further.
                        if (width != null && width > 0 && height != null && height > 0) {
                            ImageLoader.loadResized(
                                holder.image,
                                imageUrl,
                                width,
                                height
                            )
                        } else {
                            ImageLoader.load(holder.image, imageUrl)
                        }
                    }
                }

                override fun onSuccess() = Unit
            }

            override fun unbindView(item: UpcomingItem) {
            }
        }

        companion object {
            /**
             * The identifier is the hash of eventId widened to Long, so items with equal eventIds
             * share an identifier.
             */
            fun create(item: CalendarEvent, width: Int?) =
                UpcomingItem(item, width).withIdentifier(item.eventId.hashCode().toLong())

            /**
             * Every item gets the same card width.
             */
            fun createList(list: List<CalendarEvent>, width: Int?) = list.map { create(it, width) }
        }
    }

}
