/*
 * Supplies the default home movement screen: an ordered list of tile fragments, toolbar icons, and
 * LiveData streams for coaches, upcoming classes, services and tasks, challenges and unread
 * messages. Repositories are built lazily on first use and then shared by every later call on the
 * same instance. Upcoming sections merge four streams into one; on success, class and service
 * events are written to the device calendar before the section ids are chosen.
 * getUpcomingSectionFragment then maps those ids back to fragments. Tile and section ids are plain
 * strings that must match between the builders and the lookup methods, or the lookups throw.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import model.Coach
import app.data.EventsResponse
import app.network.ApiClient
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.training.model.EditInfo
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import com.solnotor.mywellness.v2.data.calendar.CalendarEventRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import app.player.PlayerLibraryInfo
import app.zenrarex.ChallengesFragment
import app.zenrarex.CoachesFragment
import app.zenrarex.InfoRowFragment
import app.zenrarex.SpacerFragment
import app.zenrarex.ZenraRexFragment
import userapi.UserApiClient
import config.Constants
import resource.Resource
import resource.ResultCallback
import java.util.Date
import java.util.MissingFormatArgumentException
import extensions.isUserEventsEnabled
import extensions.Quad
import extensions.combineLiveData
import kotlin.jvm.internal.Ref
import settings.ConnectSettings
import mymovement.ui.BaseMyMovementFragment
import nextevent.NextClassesFragment
import nextevent.NextEventFragment
import nextevent.NextEventFragment2
import nextevent.NextEventFragment3
import app.analytics.Analytics
import com.solnotor.mywellness.v2.data.messenger.MessengerRepository
import com.solnotor.mywellness.v2.data.messenger.MessengerApi
import userrepository.UserRepository

/**
 * Open, so a subclass can override the tile list, fragments or data sources. The protected
 * repository getters let a subclass reuse the same cached repositories.
 */
open class DefaultMyMovement : MyMovementInterface {
    /**
     * Each repository stays null until its getter first runs, and is then kept for the life of
     * this instance.
     */
    private var userRepository: UserRepository? = null
    private var calendarRepository: CalendarEventRepository? = null
    private var messengerRepository: MessengerRepository? = null
    /**
     * Backing store for getMyMovementTiles; loadMyMovementTiles is the only writer.
     */
    private val myMovementTilesData = MediatorLiveData<Resource<List<BaseMyMovementFragment<*>>>>()

    /**
     * Written by UpcomingSectionsCallback on each successful combine and read by getNextTasks as a
     * cache. Null means no successful load has happened yet.
     */
    var tasks: List<UserTask>? = null

    /**
     * Both assignments run synchronously, so an active observer gets loading and then success at
     * once. The list order is the display order. Every id here must be handled by
     * getMyMovementFragment, or it throws before any success is set.
     */
    override fun loadMyMovementTiles(context: Context) {
        myMovementTilesData.value = Resource.loading()
        myMovementTilesData.value = Resource.success(
                mutableListOf(
                        getMyMovementFragment(context, "zenraRex").apply { hasSubtitle = false },
                        getMyMovementFragment(context, "nextClasses"),
                        getMyMovementFragment(context, "coach"),
                        getMyMovementFragment(context, "challenges"),
                        getMyMovementFragment(context, "diy"),
                        getMyMovementFragment(context, "addResults"),
                        getMyMovementFragment(context, "space")
                )
        )
    }

    override fun getMyMovementTiles(): LiveData<Resource<List<BaseMyMovementFragment<*>>>> {
        return myMovementTilesData
    }

    override fun onCreate(context: Context) {

    }

    override fun onMyMovementToolbarIconClicked(id: Int) {

    }

    /**
     * Unknown ids throw MissingFormatArgumentException. The two info rows pass "diy" and
     * "addResults", the same ids that onInfoFragmentClicked matches to route clicks.
     */
    override fun getMyMovementFragment(context: Context, tile: String): BaseMyMovementFragment<*> {

        return when (tile) {
            "challenges" -> ChallengesFragment()
            "nextClasses" -> NextClassesFragment()
            "diy" -> InfoRowFragment.newInstance("diy", context.getString(R.string.mymovement_freeworkout), context.getString(R.string.mymovement_freeworkout_message), R.drawable.ic_icon_training)
            "coach" -> CoachesFragment()
            "space" -> SpacerFragment()
            "addResults" -> InfoRowFragment.newInstance("addResults", context.getString(R.string.add_result_title), context.getString(R.string.add_result_message), R.drawable.ic_icon_moves)
            "zenraRex" -> ZenraRexFragment()
            else -> throw MissingFormatArgumentException("unable to manage the mymovement tile $tile")
        }
    }

    /**
     * Each pair holds a drawable resource first and the menu item id second.
     */
    override fun getMyMovementToolbarIcon(): List<Pair<Int, Int>> {
        return listOf(Pair(R.drawable.ic_qr_code, R.id.scan_qr),
                Pair(R.drawable.ic_actions_bookmarks, R.id.toolbar_action_vods_bookmarked))
    }

    override fun getCoaches(context: Context, forceFetch: Boolean): LiveData<Resource<List<Coach>>> {
        // Coaches are limited to a location only when a facility is selected and no event source
        // is configured. For example, a selected facility together with an event source still
        // gives null, so no location is passed.
        val locationId = if (Constants.hasSelectedFacility() && !Constants.hasEventSource()) {
            Constants.SELECTED_FACILITY_ID
        } else {
            null
        }
        // A fresh mediator is made on every call. It starts as loading, and CoachesCallback turns
        // the repository result into this stream's value.
        val coaches = MediatorLiveData<Resource<List<Coach>>>()
        coaches.value = Resource.loading()
        coaches.addSource(getUserRepository(context).getCoaches(forceFetch, locationId), CoachesCallback(context, coaches))

        return coaches

    }

    override fun getUpcomingSectionChanges(): List<String> {
        return listOf("ACTION_BOOK_REMIND_CLASS", "ACTION_BOOK_REMIND_SERVICE")
    }

    /**
     * The ids must match the ones UpcomingSectionsCallback creates: "classes", "services" and
     * "tasks". Any other id throws IllegalArgumentException.
     */
    override fun getUpcomingSectionFragment(section: MyMovementInterface.Section): Fragment {
        return when (section.id) {
            "classes" -> NextEventFragment()
            "services" -> NextEventFragment2()
            "tasks" -> NextEventFragment3()
            else -> throw IllegalArgumentException("Unable to find UpcomingSectionFragment for $section")
        }
    }

    override fun getUpcomingSections(context: Context, forceFetch: Boolean): LiveData<Resource<List<MyMovementInterface.Section>>> {

        val nextClasses = getNextClasses(context, forceFetch)
        val nextClassesInWaitingList = getNextClassesInWaitingList(context, forceFetch)
        val nextServices = getNextServices(context, forceFetch)
        val tasks = getNextTasks(context, forceFetch)

        // The argument order fixes the Quad slots the callback reads: first classes, second
        // waiting list, third services, fourth tasks.
        val source = combineLiveData(nextClasses, nextClassesInWaitingList, nextServices, tasks)
        val sections = MediatorLiveData<Resource<List<MyMovementInterface.Section>>>()
        sections.value = Resource.loading()
        sections.addSource(source, UpcomingSectionsCallback(sections, this, context))

        return sections

    }

    /**
     * Turns the combined Quad into the list of non-empty upcoming sections. It also syncs class
     * and service events into the device calendar, and stores the tasks back on the owning
     * DefaultMyMovement.
     */
    class UpcomingSectionsCallback(private val liveData: MediatorLiveData<Resource<List<MyMovementInterface.Section>>>,
                                   private val movement: DefaultMyMovement,
                                   private val context: Context
    ) : ResultCallback<Quad<EventsResponse, EventsResponse, EventsResponse, List<UserTask>>>() {

        /**
         * Any failure in the combined source replaces the sections with an error message. Partial
         * data is ignored.
         */
        override fun onError(data: Quad<EventsResponse, EventsResponse, EventsResponse, List<UserTask>>?, message: String) {
            liveData.value = Resource.error(message)
        }

        override fun onSuccess(data: Quad<EventsResponse, EventsResponse, EventsResponse, List<UserTask>>) {
            val nextClasses = data.first
            val nextClassesInWaitingList = data.second
            val nextServices = data.third
            // Cached so that a later non-forced getNextTasks call returns these tasks without
            // going to the repository.
            movement.tasks = data.fourth

            // Updated events are applied before new ones are inserted. Waiting-list events are
            // never written to the device calendar.
            for (eventUpdated in nextClasses.updatedEvents) {
                DeviceCalendarUtils.updateEvent(context, eventUpdated)

            }
            for (eventInserted in nextClasses.events) {
                DeviceCalendarUtils.insertEvent(context, eventInserted)
            }

            for (eventUpdated in nextServices.updatedEvents) {
                DeviceCalendarUtils.updateEvent(context, eventUpdated)
            }
            for (eventInserted in nextServices.events) {
                DeviceCalendarUtils.insertEvent(context, eventInserted)
            }

            val sections = ArrayList<MyMovementInterface.Section>()

            // Either kind of class event is enough to show the section. For example, no booked
            // classes but two waiting-list entries still adds "classes".
            if (!nextClasses.events.isEmpty() || !nextClassesInWaitingList.events.isEmpty()) {
                sections.add(MyMovementInterface.Section("classes", context.getString(R.string.common_classes)))
            }

            if (!nextServices.events.isEmpty()) {
                sections.add(MyMovementInterface.Section("services", context.getString(R.string.common_services)))
            }

            if (movement.tasks?.isNotEmpty() == true) {
                sections.add(MyMovementInterface.Section("tasks", context.getString(R.string.task)))
            }

            // Unlike onError, this uses postValue, so the result reaches observers through a post
            // to the main thread instead of right away.
            liveData.postValue(Resource.success(sections))

        }
    }

    /**
     * The observing set up here depends on a mode check. With user events enabled, the user-events
     * stream is observed forever by an observer that is given a holder pointing to itself.
     * Otherwise, if an event source exists, its fetch is observed forever. In every case the
     * returned stream is the repository's upcoming Class events from now, not the waiting list.
     */
    override fun getNextClasses(context: Context, forceFetch: Boolean): LiveData<Resource<EventsResponse>> {

        if (context.isUserEventsEnabled()) {
            val events = getUserRepository(context).getUserEvents()
            // the observer gets a reference to itself so it can stop observing
            val observer = Ref.ObjectRef<NextClassesObserver>()
            observer.element = NextClassesObserver(events, observer, this, context)
            events.observeForever(observer.element)
        } else if (Constants.hasEventSource()) {
            // A missing event source id is passed as an empty string.
            getCalendarEventRepository(context).fetchEvents(Constants.EVENT_SOURCE_ID
                    ?: "").observeForever(CallbackObserver(NextClassesCallback))
        }

        return getCalendarEventRepository(context).getNextEvents(Date(), false, forceFetch, CalendarEvent.EventType.Class)
    }

    /**
     * Same flow as getNextClasses, except the returned stream holds Service events.
     */
    override fun getNextServices(context: Context, forceFetch: Boolean): LiveData<Resource<EventsResponse>> {

        if (context.isUserEventsEnabled()) {
            val events = getUserRepository(context).getUserEvents()
            // the observer gets a reference to itself so it can stop observing
            val observer = Ref.ObjectRef<NextServicesObserver>()
            observer.element = NextServicesObserver(events, observer, this, context)
            events.observeForever(observer.element)
        } else if (Constants.hasEventSource()) {
            getCalendarEventRepository(context).fetchEvents(Constants.EVENT_SOURCE_ID
                    ?: "").observeForever(CallbackObserver(NextServicesCallback))
        }

        return getCalendarEventRepository(context).getNextEvents(Date(), false, forceFetch, CalendarEvent.EventType.Service)
    }

    override fun getNextClassesInWaitingList(context: Context, forceFetch: Boolean): LiveData<Resource<EventsResponse>> {
        // The true flag asks for waiting-list entries, and no event type is passed, so the
        // repository's default filter applies.
        return getCalendarEventRepository(context).getNextEvents(Date(), true, forceFetch)
    }

    override fun getNextTasks(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserTask>>> {
        // The cache is used only when forceFetch is false and a previous combine has stored tasks.
        // It is wrapped in a new liveData that emits one success value.
        if (!forceFetch && tasks != null) {
            return liveData {
                emit(Resource.success(tasks!!))
            }
        }
        // Tasks are always requested for the selected facility.
        return getCalendarEventRepository(context).getTasks(Constants.SELECTED_FACILITY_ID)
    }

    override fun getUserChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserChallenge>>> {
        return getUserRepository(context).getChallenges(forceFetch = forceFetch)
    }

    override fun getUserClosedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ClosedChallenge>>> {
        // Asks the repository for seven closed challenges.
        return getUserRepository(context).getClosedChallenges(count = 7, forceFetch = forceFetch)
    }

    override fun getZenraRex(context: Context, forceFetch: Boolean): LiveData<Resource<EditInfo>> {
        return getUserRepository(context).getZenraRex(Constants.SELECTED_FACILITY_ID, forceFetch)
    }

    override fun getUnreadMessageCount(context: Context, channel: String, facilityId: String?): LiveData<Resource<List<UnreadMessage>>> {
        return getMessengerRepository(context).getUnreadMessages(channel, facilityId)
    }

    protected fun getUserRepository(context: Context): UserRepository {
        // Built once from application-context values. Later calls ignore their context argument,
        // and the non-null assertion holds because the line above has just assigned a value.
        userRepository = userRepository ?: UserRepository(context.applicationContext, ConnectSettings.getInstance(context.applicationContext), UserStorage(context.applicationContext), UserApiClient(context.applicationContext, PlayerLibraryInfo))
        return userRepository!!
    }

    protected fun getMessengerRepository(context: Context): MessengerRepository {
        // Same lazy pattern as the user repository. Only the API client uses the application
        // context.
        messengerRepository = messengerRepository ?: MessengerRepository(MessengerStorage(), MessengerApi(context.applicationContext, PlayerLibraryInfo))
        return messengerRepository!!
    }

    protected fun getCalendarEventRepository(context: Context): CalendarEventRepository {
        // Unlike the other repositories, this one gets the caller's context itself, so the first
        // context passed is the one kept for later calls.
        calendarRepository = calendarRepository ?: CalendarEventRepository(context, ApiClient(context.applicationContext, PlayerLibraryInfo), CalendarEventStorage(context))
        return calendarRepository!!
    }

    @SuppressLint("StaticFieldLeak")
    override fun onInfoFragmentClicked(activity: FragmentActivity, id: String) {
        when (id) {
            "addResults" -> {
                Analytics.getInstance().logEvent("myMovementAddResult")
                // The observer is tied to the activity's lifecycle, so it stops receiving facility
                // updates once the activity is destroyed.
                getUserRepository(activity).getFacility(Constants.SELECTED_FACILITY_ID).observe(activity, AddResultsObserver(activity))
            }
            "diy" -> {
                Analytics.getInstance().logEvent("myMovementDoItYourself")
                getUserRepository(activity).getFacility(Constants.SELECTED_FACILITY_ID).observe(activity, DiyObserver(activity, this))
            }
        }
    }

    //region Free Workout

    @SuppressLint("StaticFieldLeak")
    internal fun startFreeWorkoutSession(activity: FragmentActivity) {
        // Looks up the selected facility and hands it to FreeWorkoutObserver, using the same
        // activity-bound observation as the info-row clicks.
        getUserRepository(activity).getFacility(Constants.SELECTED_FACILITY_ID).observe(activity, FreeWorkoutObserver(activity))
    }

    //endregion

}
