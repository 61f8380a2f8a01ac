/*
 * Shows the user's upcoming calendar events as cards in a horizontal list that snaps to the start,
 * and opens a detail screen when a card is tapped. onViewCreated builds the RecyclerView and its
 * adapter, then calls loadNextEvents. loadNextEvents clears the shared events list, combines two
 * live requests and passes the merged result to showEvents. showEvents sets the fragment's
 * visibility and refills the adapter with EventItem cards, all with the same fixed width.
 * EventItem.EventViewHolder fills each card's image, title, date, small icon, status badge and
 * live-streaming marker.
 */
package nextevent

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.binding.NextEventBinding
import resource.ResultCallback
import app.data.EventsResponse
import decoration.RecyclerSpacingDecoration
import app.delegates.fragmentProperty
import app.factory.ReflectionFactory
import app.livedata.combineWith
import app.modules.openServiceBooked
import app.ui.SnapHelperFactory
import utils.ActivityThemeUtils.isTablet
import app.ui.extensions.ImageLoader
import app.util.format.ImageSizing
import utils.DateFormatter
import extensions.dimenPx
import extensions.hide
import extensions.show
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.sdk.theme.SolnotorTheme
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.util.Locale

class NextEventFragment : Fragment() {

	private var binding : NextEventBinding? by fragmentProperty()
	/**
	 * Shared between loadNextEvents, which clears and fills it, and showEvents, which reads its
	 * emptiness to decide visibility.
	 */
	private val events: MutableList<CalendarEvent> = arrayListOf()

	/**
	 * Resolved on the first load and kept afterwards; requireActivity throws if the fragment is
	 * not attached at that moment.
	 */
	private val myMovement by lazy { ReflectionFactory.getMyMovementInterface(requireActivity()) }
	/**
	 * Set in onViewCreated. While it is null, showEvents changes visibility but adds no items.
	 */
	private var fastItemAdapter : FastItemAdapter<EventItem>? by fragmentProperty()


	/**
	 * forceFetch is passed unchanged to both requests.
	 */
	fun loadNextEvents(forceFetch: Boolean) {

		// Clearing first stops a repeated load from adding the same events a second time.
		events.clear()

		val context = context
		// With no context the list stays empty, so showEvents hides the view.
		if (context == null) {
			showEvents(events)
			return
		}

		// REQUEST CLASSES
		val callClasses = myMovement.getNextClasses(context, forceFetch)
		val callClassesWaiting = myMovement.getNextClassesInWaitingList(context, forceFetch)
		// The two results arrive together as one Pair. The observer is bound to
		// viewLifecycleOwner, so it stops when the fragment's view is destroyed.
		callClasses.combineWith(callClassesWaiting).observe(viewLifecycleOwner, object : ResultCallback<Pair<EventsResponse, EventsResponse>>() {
			override fun onSuccess(data: Pair<EventsResponse, EventsResponse>) {
				Log.d("NextEventFragment", "getNextClasses $data")
				val nextClasses = data.first
                val waitingList = data.second
				// Next classes are added before waiting-list entries, and the cards appear in that
				// order.
				events.addAll(nextClasses.events)
				events.addAll(waitingList.events)
				showEvents(events)
			}

			override fun onError(data: Pair<EventsResponse, EventsResponse>?, message: String) {
				// An error that still carries data is handled like a success. Without data the
				// view is hidden.
				if (data != null) { onSuccess(data) } else { view?.let { it.hide() } }
			}

			// The view stays hidden while loading. showEvents shows it again once there are
			// events.
			override fun onLoading() { view?.let { it.hide() } }
		})

	}

	fun showEvents(data: List<CalendarEvent>) {

		// Visibility follows the events field, not the data argument.
		if (events.isEmpty()) view?.let { it.hide() }
		else view?.let { it.show() }

		// CARD WIDTH: 86% OF THE SCREEN WIDTH
		val maxImageWidth = requireActivity().resources.displayMetrics.widthPixels * 86 / 100

		// CLEAN ADAPTER AND FILL AGAIN
		fastItemAdapter?.let {
			it.clear()
			// Every card gets the same width. For example, a screen width of 1000 px gives 1000 *
			// 86 / 100 = 860 px.
			it.add(EventItem.createItems(data, maxImageWidth))
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment's container attaches the returned root view.
        binding  = NextEventBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The list is set up only when the binding and its recyclerView exist. Otherwise
		// fastItemAdapter stays null.
		binding?.recyclerView?.let { recyclerView ->

			// RECYCLER
			val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
			recyclerView.setLayoutManager(layoutManager)

			// ADAPTER
			val adapter = FastItemAdapter<EventItem>()
			fastItemAdapter = adapter
			recyclerView.setAdapter(adapter)
			recyclerView.setHasFixedSize(true)

			// SPACE BETWEEN ITEMS
			val itemSpacing = RecyclerSpacingDecoration(recyclerView.dimenPx(R.dimen.element_spacing), true, false)
			itemSpacing.setIncludeEdges(true)
			recyclerView.addItemDecoration(itemSpacing)

			// SNAP TO THE START OF THE LIST
			val snapHelper = SnapHelperFactory.create(Gravity.START)
			snapHelper.attachToRecyclerView(recyclerView)
		}

		// ON CLICK ITEM
		fastItemAdapter?.withOnClickListener(OnClickListener<EventItem> { _, _, item, _ ->
			val calendarEvent = item.event
			// Service events log one analytics event and open the booked-service screen. Every
			// other event type logs a different event and opens CalendarEventActivity.
			if (calendarEvent.eventType == CalendarEvent.EventType.Service) {
				Analytics.getInstance().logEvent("myMovementAgendaService")
				requireActivity().openServiceBooked(calendarEvent)
			} else {
				Analytics.getInstance().logEvent("myMovementAgendaClass")
				activity?.let { act ->
					act.startActivity(CalendarEventActivity.createIntentForEvent(act, calendarEvent))
				}
			}
			// Returning true tells the adapter that the click has been handled.
			true
		})

		// LOAD
		loadNextEvents(false)
	}

	// ----------------------------------------------------------------------------------
	// CLASS ITEM
	// ----------------------------------------------------------------------------------
	private class EventItem(val event: CalendarEvent, val width: Int?)
        : AbstractItem<EventItem, EventItem.EventViewHolder>() {

		override fun getLayoutRes(): Int = R.layout.item_upcoming
		/**
		 * The adapter uses this id to tell this view type apart from others.
		 */
		override fun getType(): Int = R.id.fastadapter_upcoming_item_id
		override fun getViewHolder(v: View): EventViewHolder = EventViewHolder(v)

		class EventViewHolder(itemView: View) : FastAdapter.ViewHolder<EventItem>(itemView) {

			private val imageView: ImageView = itemView.findViewById(R.id.upcoming_image)
			private val nameText: TextView = itemView.findViewById(R.id.upcoming_name)
			private val dateText: TextView = itemView.findViewById(R.id.upcoming_date)
			private val statusContainer: View = itemView.findViewById(R.id.upcoming_status)
			private val statusText: TextView = itemView.findViewById(R.id.upcoming_status_text)
			private val statusIcon: ImageView = itemView.findViewById(R.id.upcoming_status_icon)
			private val staffImage: ImageView = itemView.findViewById(R.id.upcoming_staff_image)
			private val liveStreamingView: View = itemView.findViewById(R.id.event_live_streaming)

			// Falls back to MATCH_PARENT in both directions when the view has no layout params
			// yet, so that a width can still be set on it.
			private fun ensureLayoutParams(layoutParams: ViewGroup.LayoutParams?):
				ViewGroup.LayoutParams = layoutParams ?: ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

			// The width is applied before the image code reads layoutParams, so a resized load can
			// use it.
			override fun bindView(item: EventItem, payloads: List<Any>) {

				// FIX MY WIDTH
				item.width?.let { width ->
					itemView.layoutParams = ensureLayoutParams(itemView.layoutParams).apply { this.width = width }
				}

				val context = itemView.context
				val timeFormat = android.text.format.DateFormat.getTimeFormat(itemView.context)
				val event = item.event
				val checkInStatus = event.checkInStatus

				// ROUNDED IMAGE
				val imageUrl = event.imageUrl
				// onError() loads the thumbnail, or the placeholder when the thumbnail is blank. onSuccess()
				// does nothing.
				val callback = object : Callback {
					// Called when the main image fails to load. The thumbnail is loaded without
					// the rounded-corner transformation.
					override fun onError() {
						val thumbnail = event.thumbnailUrl
						if (thumbnail.isNotBlank()) {
							val width = itemView.layoutParams?.width
							val height = itemView.layoutParams?.height
							// A resize needs two positive sizes. For example, a width of 860 with
							// a MATCH_PARENT height of -1 falls through to the plain load.
							if (width != null && width > 0 && height != null && height > 0) {
								ImageLoader.loadResized(getImage(), thumbnail, width, height)
							} else {
								ImageLoader.load(getImage(), thumbnail)
							}
						} else {
							ImageLoader.loadPlaceholder(getImage(), R.drawable.place_holder_card_image)
						}
					}
					override fun onSuccess() = Unit
				}

				// The theme's corner radius is applied with a margin of 0.
				val cornerRadius = SolnotorTheme.get(itemView.context).cornerRadius.toInt()
				val transformations = listOf(RoundedCornersTransformation(cornerRadius, 0))
				// A blank URL skips the network load and shows the placeholder with the same
				// rounded corners.
				if (imageUrl.isNotBlank()) {
					val width = itemView.layoutParams?.width
					val height = itemView.layoutParams?.height
					if (width != null && width > 0 && height != null && height > 0) {
						ImageLoader.loadResized(imageView, imageUrl, width, height, transformations, callback)
					} else {
						// fit() stretches the image to the view's measured size, and centerCrop
						// trims whatever overflows.
						Picasso.with(itemView.context)
							.load(imageUrl)
							.fit()
							.centerCrop()
							.transform(transformations)
							.into(imageView, callback)
					}
				} else {
					ImageLoader.loadPlaceholder(
						imageView, R.drawable.place_holder_card_image, transformations)
				}

				// TITLE
				nameText.text = event.name

				// INFO: DATE
				val startDate = event.startDate
				// With no start date the text is empty, for example "Mon, 05 Jan • 10:00"
				// otherwise.
				dateText.text = startDate?.let { date ->
					val dateString = DateFormatter.format(date, "EE',' dd MMM")
					val timeString = timeFormat.format(event.startDate)
					"$dateString • $timeString"
				} ?: ""

				// SMALL ICON
				if (event.isVirtual) {
					// Virtual events always show the virtual icon, even when a staff image URL is
					// present.
					staffImage.setImageResource(R.drawable.ic_virtual)
				} else if (event.staffImageUrl.isNotBlank()) {
					ImageLoader.load(staffImage, event.staffImageUrl)
				} else {
					ImageLoader.loadPlaceholder(staffImage, R.drawable.circle_staff)
				}

				// SHOW STATUS
				statusContainer.show()
				// The container is shown first because recycled holders may have hidden it.
				// Statuses not matched below keep the previous icon and text.
				when (event.userStatus) {
					CalendarEvent.UserStatus.NotParticipant -> statusContainer.hide()
					CalendarEvent.UserStatus.WaitingList -> {
						statusIcon.setImageResource(R.drawable.ic_stop_watch)
						// Tablets show the user's position in the waiting list, and phones show
						// the waiting count.
						var s = if (isTablet(context)) {
							context.getString(R.string.class_waitinglist_position_supercustom,
								event.waitingListPosition).uppercase(Locale.getDefault())
						} else {
							context.getString(R.string.class_waiting_count, event.waitingListCount).uppercase(Locale.getDefault())
						}
						// The separator is added whenever the check-in status is not None.
						if (checkInStatus != CalendarEvent.CheckInStatus.None) { s += " • " }
						statusText.text = s
					}
					CalendarEvent.UserStatus.Participant -> {
						statusIcon.setImageResource(R.drawable.ic_booked)
						var s = context.getString(R.string.class_booked).uppercase(Locale.getDefault())
						if (checkInStatus != CalendarEvent.CheckInStatus.None) { s += " • " }
						statusText.text = s
					}
					CalendarEvent.UserStatus.Completed -> {
						statusIcon.setImageResource(R.drawable.ic_booked)
						var s = context.getString(R.string.class_over).uppercase(Locale.getDefault())
						if (checkInStatus != CalendarEvent.CheckInStatus.None) { s += " • " }
						statusText.text = s
					}
					else -> {}
				}

				// LIVE STREAMING?
				if (event.isLiveStreaming) { liveStreamingView.show() }
				else { liveStreamingView.hide() }
			}

			// Nothing is released here, so loaded images stay until the next bind replaces them.
			override fun unbindView(item: EventItem) { }

			// Used by the image callback to reach the private imageView.
			fun getImage(): ImageView = imageView
		}

		companion object {
			fun createItem(item: CalendarEvent, width: Int?): EventItem {
				// The identifier is the hash of eventId. Equal ids get equal identifiers, but
				// different ids can still collide.
				return EventItem(item, width).withIdentifier(item.eventId.hashCode().toLong())
			}

			/**
			 * Every item gets the same width value.
			 */
			fun createItems(list: List<CalendarEvent>, width: Int?): List<EventItem> {
				return list.map { item -> createItem(item, width) }
			}
		}
	}

	companion object
}
