/*
 * Exercises the class screens against the club service's JSON database. @Before signs in as
 * "test", selects a facility, allows exact alarms, and moves every seeded event to tomorrow,
 * keeping tomorrow as the yyyyMMdd integer day that screens and repository calls take. Each test
 * builds an activity or fragment, taps views, and polls until the screen or the event's JSON shows
 * the expected change. until runs each check while holding the service's lock; waitFor repeats a
 * lookup until it returns non-null. The remaining helpers look up events by id, open a class's
 * details directly or from the timetable, and gather the visible texts.
 */
package com.solnotor.mywellness.v2.features.classes

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.net.Uri
import app.calendar.reminders.ClassReminderScheduler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cache.LoginCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.classes.book.CalendarEventBookingActivity
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.details.participants.CalendarEventParticipantsActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventFennoTraActivity
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsFragment
import config.Constants
import config.LoginConfig
import nextevent.NextEventFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import testing.ClubServiceRule
import testing.findText
import testing.openTimetable
import testing.started
import testing.waitForTrue
import com.google.gson.JsonParser
import com.solnotor.mywellness.v2.data.calendar.CalendarEventRepository
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import java.io.File

/** The class jobs against the club-service stand-in: timetable, details, room layout, participants, reminders, strips. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a screen tall enough for the day's classes
class ClassesTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service
    private lateinit var ctx: AppCompatActivity
    /** Tomorrow as the service files events (yyyyMMdd). */
    private var day = 0

    @Before
    fun start() {
        ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        // Lets the app schedule exact alarms, so the follow test can read back the reminder for
        // when booking opens.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // the seed's classes are moved to tomorrow, so that they stay bookable whenever the test runs
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        // day is what details, participants and repository calls take to address tomorrow's
        // events.
        day = SimpleDateFormat("yyyyMMdd", Locale.US).format(c.time).toInt()
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
        for (e in events()) {
            // substring(11) keeps the time after the 'T'; both times are then joined to tomorrow's
            // date.
            val (start, end) = e["startDate"].asString.substring(11) to e["endDate"].asString.substring(11)
            e.addProperty("startDate", "${date}T$start"); e.addProperty("endDate", "${date}T$end"); e.addProperty("partitionDate", day)
        }
    }

    private fun events() = service.db.getAsJsonArray("events").map { it.asJsonObject }
    /**
     * first throws if no event has this id.
     */
    private fun event(id: String) = events().first { it["eventId"].asString == id }
    /**
     * True when the array holds "u-test", the id under which the service lists the signed-in
     * member.
     */
    private fun JsonArray.hasTest() = any { it.asString == "u-test" }

    @Test
    fun timetableListsTheDayAndBooksAClassWithoutRoomLayout() {
        val screen = Robolectric.buildActivity(CalendarEventsActivity::class.java,
            CalendarEventsActivity.newIntent(ctx, "Classes", "fac-suva")).setup().get()
        // Page 1 is where tomorrow's classes appear.
        screen.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        until { "Morning Yoga" in texts(screen) }
        // isShown ensures a visible card is taken, not a copy on a page that is not showing.
        val card = findView(screen.window.decorView) { it is TextView && it.text == "Morning Yoga" && it.isShown }!!
        // the club's four classes of the day, not the other club's Aqua Fit
        var list = card.parent as View
        // Climbs from the card to the RecyclerView that lists the day.
        while (list !is RecyclerView) list = list.parent as View
        // Four classes are listed for this facility.
        assertEquals(4, list.adapter!!.itemCount)
        assertFalse("Aqua Fit" in texts(screen))

        // Climbs until an ancestor contains the action button; that ancestor is the card whose
        // button is tapped.
        var row = card.parent as View
        while (row.findViewById<View>(R.id.class_action_button) == null) row = row.parent as View
        row.findViewById<View>(R.id.class_action_button).performClick()
        // Booking runs asynchronously, so the test polls the event's participants.
        until { event("ev-1").getAsJsonArray("participants").hasTest() }
        // Also passes when nothing was started; only the room layout screen is ruled out.
        assertTrue(shadowOf(screen).nextStartedActivity?.component?.className != CalendarEventRoomLayoutActivity::class.java.name)
    }

    @Test
    fun detailsBookShowsTheOutcomeAndUnbookAsksFirst() {
        val screen = details("ev-3")
        until { screen.findViewById<TextView>(R.id.event_name).text == "Circuit Training" }
        // start and end time, apart
        assertEquals(2, screen.findViewById<TextView>(R.id.event_start_end_hour).text.split(" • ").size)
        // clickAction taps the inner action button when there is one, else the view itself.
        screen.findViewById<View>(R.id.event_action_button).clickAction()
        until { event("ev-3").getAsJsonArray("participants").hasTest() }
        // The success text appears after the service has stored the booking.
        until { screen.getString(R.string.common_book_successfully) in texts(screen) }

        // a booked class sets no booking-opens reminder
        assertNull(shadowOf(screen.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm())
        // Closed so that the next AlertDialog found is the unbook confirmation; the ?. allows for
        // no dialog at all.
        ShadowDialog.getLatestDialog()?.dismiss() // the device-calendar question
        screen.findViewById<View>(R.id.event_action_button).clickAction()
        // Waits until the latest dialog is a showing AppCompat AlertDialog.
        val confirm = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The message is formatted with the class name.
        assertTrue(screen.getString(R.string.confirm_unbook_class_message, "Circuit Training") in texts(confirm.window!!.decorView))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { !event("ev-3").getAsJsonArray("participants").hasTest() }
        // the button offers the booking again
        val button = screen.findViewById<View>(R.id.event_action_button).findViewById<TextView>(R.id.class_action_button)
        // The action view's inner TextView shows the label once unbooking is done.
        until { button.text == screen.getString(R.string.class_book) }
    }

    @Test
    fun aPremiumClassIsNotBookedAndItsBarLeadsToTheRules() {
        val screen = details("ev-4")
        until { screen.findViewById<TextView>(R.id.event_name).text == "Reformer Pilates" }
        // For a premium class, this tap does not book.
        screen.findViewById<View>(R.id.event_action_button).clickAction()
        // the premium bar with its lock: tapped, it opens the booking rules
        val seeRules = waitFor { findText(screen.window.decorView, screen.getString(R.string.class_see_rules)) }
        (seeRules.parent.parent as View).performClick()
        assertEquals(CalendarEventFennoTraActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        // The member is still not among the participants.
        assertFalse(event("ev-4").getAsJsonArray("participants").hasTest())
    }

    @Test
    fun aClassNotOpenYetIsFollowedAndItsReminderOpensTheClass() {
        // Three hours from now, with milliseconds zeroed because the stored format keeps only
        // seconds; that way the alarm's trigger time can equal opens.time exactly.
        val opens = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 3); set(Calendar.MILLISECOND, 0) }.time
        event("ev-3").addProperty("bookingOpenDate", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(opens))
        // Opens the details by tapping the card in the timetable.
        val screen = detailsFromTimetable("Circuit Training")
        until { screen.getString(R.string.class_follow) in texts(screen) }
        // class_action_open_button is the follow button shown before booking opens.
        screen.findViewById<View>(R.id.class_action_open_button).performClick()
        // followers may be absent at first, hence the ?. and the == true.
        until { event("ev-3").getAsJsonArray("followers")?.hasTest() == true }
        assertFalse(event("ev-3").getAsJsonArray("participants").hasTest())
        // the service refuses a booking before it opens
        val repository = CalendarEventRepository(ctx)
        // Books through the repository directly; isFailure means the perform call threw.
        assertTrue(runCatching { repository.perform(repository.getEvent("fac-suva", "ev-3", day, true), "book") }.isFailure)

        val alarms = shadowOf(screen.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = waitFor { alarms.peekNextScheduledAlarm() }
        // The reminder is set for the exact moment booking opens.
        assertEquals(opens.time, alarm.getTriggerAtMs())

        // Sends the PendingIntent as the alarm would when it fires.
        alarm.operation!!.send()
        val notifications = shadowOf(screen.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val note = waitFor { notifications.allNotifications.firstOrNull() }
        // The notification title is the class name.
        assertEquals("Circuit Training", note.extras.getCharSequence("android.title").toString())
        // The content intent's saved intent shows which screen the notification opens, and with
        // which extras.
        val open = shadowOf(note.contentIntent).savedIntent
        assertEquals(CalendarEventActivity::class.java.name, open.component?.className)
        assertEquals("ev-3", open.getStringExtra("eventId"))

        // booking open: the followed class's Book goes through the booking confirmation screen, which books and closes
        event("ev-3").remove("bookingOpenDate")
        // Builds the details screen from the notification's own intent.
        val details = Robolectric.buildActivity(CalendarEventActivity::class.java, open).setup().get()
        until { details.getString(R.string.class_book) in texts(details) }
        details.findViewById<View>(R.id.event_action_button).clickAction()
        // started yields the booking screen that the details screen launched.
        val booking = started(details, CalendarEventBookingActivity::class.java)
        until { booking.findViewById<TextView>(R.id.calendar_name).text == "Circuit Training" }
        booking.findViewById<View>(R.id.calendar_book).performClick()
        // Booking adds the member and closes the booking screen.
        until { event("ev-3").getAsJsonArray("participants").hasTest() && booking.isFinishing }
    }

    @Test
    fun roomLayoutPreselectsTheFirstFreeStationAndBooksIt() {
        event("ev-2").addProperty("maxParticipants", 4)
        // Opens the layout directly by ids, passing the two trailing arguments as empty strings.
        val screen = Robolectric.buildActivity(CalendarEventRoomLayoutActivity::class.java,
            CalendarEventRoomLayoutActivity.createIntentFromIds(ctx, "fac-suva", "ev-2", day, "", "")).setup().get()
        // the button turns active once a station is (pre)selected
        until { screen.findViewById<View>(R.id.event_action_button).alpha == 1f }
        screen.findViewById<View>(R.id.event_action_button).clickAction()
        // the stand-in stores the participant and the place one after the other
        until { event("ev-2").getAsJsonObject("places")["u-test"]?.asString == "pl-3" && event("ev-2").getAsJsonArray("participants").hasTest() }
        // keeping the class in the device calendar, once confirmed, asks for the calendar permissions
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the permission request that the dialog's confirm button triggers.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Manifest.permission.WRITE_CALENDAR in shadowOf(screen).lastRequestedPermission.requestedPermissions)

        // The participants screen lists the signed-in member together with another member already
        // booked in the seed.
        val participants = Robolectric.buildActivity(CalendarEventParticipantsActivity::class.java,
            CalendarEventParticipantsActivity.newIntent(ctx, "fac-suva", "ev-2", day)).setup().get()
        until { "Tess Tester" in texts(participants) }
        assertTrue("Rui Rival" in texts(participants))
    }

    @Test
    fun aCreditClassAsksToSpendACreditFromThePurchase() {
        // Ties the class to product 101 and gives the member a balance of 2 credits for it.
        val e = event("ev-3"); e.addProperty("productId", "101")
        val u = service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
        u.getAsJsonObject("credits").addProperty("101", 2)
        // A purchase of product 101 at this facility, which the booking can spend from.
        service.db.getAsJsonArray("purchases").add(JsonObject().apply {
            addProperty("id", "pur-9"); addProperty("userId", "u-test"); addProperty("productId", "101"); addProperty("facilityId", "fac-suva")
            addProperty("date", "2026-01-01T10:00:00")
        })
        val screen = details("ev-3")
        until { screen.findViewById<TextView>(R.id.event_name).text == "Circuit Training" }
        screen.findViewById<View>(R.id.event_action_button).clickAction()
        // Waits until the check sheet, found by its tag, has a view with its next-step button.
        val next = waitFor { screen.supportFragmentManager.findFragmentByTag("AlsalorCheckBottomSheetDialogFragment")?.view?.findViewById<View>(R.id.btnNextStepView) }
        // The sheet shows the balance of 2 somewhere in its texts.
        until { texts(next.rootView).any { "2" in it } }
        next.performClick()
        // Waits for both the booking and a changed balance; one credit is spent, so 2 becomes 1.
        until { e.getAsJsonArray("participants").hasTest() && u.getAsJsonObject("credits")["101"].asInt != 2 }
        assertEquals(1, u.getAsJsonObject("credits")["101"].asInt)
    }

    @Test
    fun aSubscriptionClassSpendsACreditOfTheMonth() {
        event("ev-3").addProperty("productId", "102")
        // Product 102 is given 8 credits.
        service.db.getAsJsonArray("products").map { it.asJsonObject }.first { it["id"].asString == "102" }.addProperty("credits", 8)
        val purchase = JsonObject().apply {
            addProperty("id", "pur-9"); addProperty("userId", "u-test"); addProperty("productId", "102"); addProperty("facilityId", "fac-suva")
            addProperty("date", "2026-01-01T10:00:00")
        }
        service.db.getAsJsonArray("purchases").add(purchase)
        val screen = details("ev-3")
        until { screen.findViewById<TextView>(R.id.event_name).text == "Circuit Training" }
        screen.findViewById<View>(R.id.event_action_button).clickAction()
        val next = waitFor { screen.supportFragmentManager.findFragmentByTag("AlsalorCheckBottomSheetDialogFragment")?.view?.findViewById<View>(R.id.btnNextStepView) }
        // The sheet shows the 8 credits left.
        until { screen.getString(R.string.update_check_unit_left_label, 8) in texts(next.rootView) }
        next.performClick()
        // Booking records a "units" field on the purchase.
        until { event("ev-3").getAsJsonArray("participants").hasTest() && purchase.has("units") }
    }

    @Test
    fun aRoomLayoutClassIsBookedInItsLayoutAndCancelledFromTheDetails() {
        event("ev-2").addProperty("maxParticipants", 4)
        var screen = detailsFromTimetable("Spin Class")
        until { screen.getString(R.string.class_book) in texts(screen) }
        screen.findViewById<View>(R.id.event_action_button).clickAction()
        // Book on a room-layout class opens the layout screen instead of booking right away.
        val room = started(screen, CalendarEventRoomLayoutActivity::class.java)
        assertEquals("ev-2", room.intent.getStringExtra("eventId"))
        // the room's four columns of places, the trainer among them, lie within the screen's width
        val map = room.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until every item is a laid-out child with a width, so the edges below can be read.
        val places = waitFor { (0 until map.childCount).map { map.getChildAt(it) }.takeIf { it.isNotEmpty() && it.size == map.adapter!!.itemCount && it[0].width > 0 } }
        // Each place's right edge lies within the list's width.
        assertTrue(places.all { it.right <= map.width })
        // Opening the layout does not book.
        assertFalse(event("ev-2").getAsJsonArray("participants").hasTest())

        // Puts the member in the class with place pl-3 directly in the service data, then reopens
        // the details.
        event("ev-2").getAsJsonArray("participants").add("u-test")
        event("ev-2").add("places", JsonObject().apply { addProperty("u-test", "pl-3") })
        screen = detailsFromTimetable("Spin Class")
        until { screen.getString(R.string.class_unbook) in texts(screen) }
        screen.findViewById<View>(R.id.event_action_button).clickAction()
        val confirm = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { !event("ev-2").getAsJsonArray("participants").hasTest() }
        // Unbooking also removes the member's place.
        assertFalse(event("ev-2").getAsJsonObject("places").has("u-test"))
        // Unbooking from the details starts no other screen.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theTimetableFilterListsItsClasses() {
        // Gives the member a filter whose trainers list names one instructor.
        club.user().add("filters", JsonParser.parseString("""[{"id":"flt-m","name":"Mere's classes","trainers":["Mere"]}]"""))
        val screen = openTimetable()
        screen.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        until { "Spin Class" in texts(screen) }
        // Waits until the filter action's view exists.
        waitFor { screen.findViewById<View>(R.id.action_filter) }.performClick()
        var row: View = waitFor {
            screen.supportFragmentManager.findFragmentByTag("CalendarEventsFilterFragment")?.view?.let { findText(it, "Mere's classes") }
        }
        // Climbs to the RecyclerView's direct child, which is the row that takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // After filtering, a class of another instructor is gone and this instructor's classes
        // remain.
        until { "Spin Class" !in texts(screen) && "Reformer Pilates" in texts(screen) }
        assertTrue("Morning Yoga" in texts(screen))
    }

    @Test
    fun aClassThatNeedsAPassShowsTheMembersCode() {
        // The member is booked, check-in is open, and a pass is required.
        event("ev-4").apply {
            getAsJsonArray("participants").add("u-test"); addProperty("checkInStatus", "Open"); addProperty("passRequired", true)
        }
        val timetable = openTimetable()
        timetable.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        // pulled down: the day as the service has it now (an earlier screen of this run may have loaded it)
        waitFor { timetable.supportFragmentManager.fragments.filterIsInstance<CalendarEventsFragment>().firstOrNull { it.isResumed } }.onRefresh()
        var row: View = waitFor { findText(timetable.window.decorView, timetable.getString(R.string.class_showPass)) }
        // Climbs to the CalendarEventView card that holds the action button.
        while (row !is CalendarEventView) row = row.parent as View
        row.findViewById<View>(R.id.class_action_button).performClick()
        val pass = started(timetable, CalendarEventPassActivity::class.java)
        until { "Reformer Pilates" in texts(pass) }
        // The pass image is cached as pass_ev-4_<day>.png; File.length returns 0 until the file
        // exists with content.
        val file = File(pass.cacheDir, "pass_ev-4_$day.png")
        until { file.length() > 0 }
    }

    @Test
    fun aBookedClassShowsItsPassAndTheBookingRules() {
        event("ev-3").apply { getAsJsonArray("participants").add("u-test"); addProperty("passRequired", true); addProperty("checkInStatus", "Open") }
        val screen = details("ev-3")
        until { screen.findViewById<TextView>(R.id.event_name).text == "Circuit Training" }
        // For a booked class that requires a pass, the action button opens the pass screen.
        screen.findViewById<View>(R.id.event_action_button).clickAction()
        val pass = Robolectric.buildActivity(CalendarEventPassActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        until { pass.findViewById<TextView>(R.id.event_name).text == "Circuit Training" }

        // Opens the booking rules through the details screen's menu item.
        shadowOf(screen).clickMenuItem(R.id.action_rules)
        val rules = Robolectric.buildActivity(CalendarEventFennoTraActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The rules screen lists at least one rule.
        assertTrue(rules.findViewById<RecyclerView>(R.id.recyclerRules).adapter!!.itemCount > 0)
    }

    @Test
    fun aClassLinkOpensItsDetails() {
        // Builds the link for the class from the event the repository loads.
        val url = ClassReminderScheduler.buildEventUrl(ctx, CalendarEventRepository(ctx).getEvent("fac-suva", "ev-3", day, true))
        // setPackage keeps resolution within this app.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(ctx.packageName)
        // The link's host is the client_version_name string.
        assertEquals(ctx.getString(R.string.client_version_name), java.net.URI(url).host)
        // The manifest resolves the link to the details screen.
        assertEquals(CalendarEventActivity::class.java.name, ctx.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val screen = Robolectric.buildActivity(CalendarEventActivity::class.java, link).setup().get()
        until { screen.findViewById<TextView>(R.id.event_name).text == "Circuit Training" }
    }

    @Test
    fun anUnknownClassClosesTheDetails() {
        val screen = Robolectric.buildActivity(CalendarEventActivity::class.java,
            CalendarEventActivity.createIntent(ctx, "fac-suva", "ev-404", day)).setup().get()
        // Either closing or showing a dialog counts as the outcome.
        until { screen.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun nextClassesStripShowsTheBookedClass() {
        // Only ev-1 is booked, so the strip should list Morning Yoga and not Spin Class.
        event("ev-1").getAsJsonArray("participants").add("u-test")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the strip before the wait.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, NextEventFragment() as Fragment).commitNow()
        until { "Morning Yoga" in texts(host) }
        assertFalse("Spin Class" in texts(host))
    }

    /** The details of the class [name] of tomorrow, tapped in the timetable that the home screen's tile opens. */
    private fun detailsFromTimetable(name: String): CalendarEventActivity {
        val timetable = openTimetable()
        timetable.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        var card: View = waitFor { findText(timetable.window.decorView, name) }
        while (card !is CalendarEventView) card = card.parent as View
        card.performClick()
        // Returns the details screen the card tap started.
        return started(timetable, CalendarEventActivity::class.java)
    }

    /**
     * Opens the details of event id for tomorrow at this facility.
     */
    private fun details(id: String) = Robolectric.buildActivity(CalendarEventActivity::class.java,
        CalendarEventActivity.createIntent(ctx, "fac-suva", id, day)).setup().get()

    /** The action view's button (what the member taps). */
    private fun View.clickAction() {
        (findViewById<View>(R.id.class_action_button) ?: this).performClick()
    }

    /**
     * Collects the visible texts of the activity's whole window.
     */
    private fun texts(activity: android.app.Activity) = texts(activity.window.decorView)
    private fun texts(v: View): List<String> = when {
        // Only shown TextViews count here, unlike in the filter sheet test, so text on hidden
        // pages is ignored.
        v is TextView && v.isShown -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search that returns the first view passing the test, or null.
     */
    private fun findView(v: View, test: (View) -> Boolean): View? = when {
        test(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findView(v.getChildAt(it), test) }
        else -> null
    }

    /**
     * Each check runs while holding the service's monitor, so it reads the database under the lock
     * that writers taking it use.
     */
    private fun until(done: () -> Boolean) = waitForTrue(120) { synchronized(service) { done() } }

    /**
     * Repeats find with a limit of 120 until it returns non-null, then returns that value.
     */
    private fun <T : Any> waitFor(find: () -> T?) = testing.waitFor(120, find)
}
