/*
 * Walks a member through the Skillmill guide, from the guide's header video and lists, to one
 * category's routines, to a routine's video, and finally to marking the routine done. Each screen
 * is built by Robolectric from the intent the previous screen recorded, so the flow advances one
 * activity at a time. Lists are read only through bound view holders, with waitFor covering the
 * asynchronous loads from the fake club service. The test ends by checking the service's database
 * for the recorded session activity.
 */
package com.solnotor.mywellness.scan.contents

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.google.android.exoplayer2.ui.PlayerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.fragment.CommonDialogFragment
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** The Skillmill guide: intro video and lists, a category's routines, a routine's video, then marking it done. */
@RunWith(RobolectricTestRunner::class)
class SkillmillContentsActivityTest {
    @get:Rule val club = ClubServiceRule()
    /**
     * Getters re-read the rule's service and member on each access, so they always see the
     * instances the rule set up for the current test.
     */
    private val service get() = club.service
    private val me get() = club.user()

    /**
     * Runs before each test and gives the seeded member a training program id before any screen
     * loads.
     */
    @Before fun start() {
        me.addProperty("trainingProgramId", "tp-1")
    }

    /**
     * Collects the text of every TextView in depth-first order, Buttons included since they extend
     * TextView. On a row, first() is therefore its top-most label.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first Button, searched depth-first, whose text equals the given text exactly, or
     * null when there is none.
     */
    private fun button(v: View, text: String): View? = when {
        v is Button && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { button(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * Only positions that already have a bound view holder are returned, so the list can be
     * shorter than itemCount. It is empty until the adapter has items and a layout pass has run.
     */
    private fun rows(a: Activity, id: Int) = a.findViewById<RecyclerView>(id).let { l ->
        (0 until (l.adapter?.itemCount ?: 0)).mapNotNull { l.findViewHolderForAdapterPosition(it)?.itemView } }

    @Test fun categoryRoutinePlaysItsVideoAndIsMarkedDone() {
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        // The guide is opened the way the app opens it, from the host activity. The test then
        // builds it from the intent the host recorded.
        SkillmillContentsActivity.start(host, false)
        val guide = buildActivity(SkillmillContentsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The intro video is loaded into the header player; the guide's routines and exercises come from the service.
        assertEquals("http://cdn.example/equipments/2bcb4159-7fa1-4379-8a36-36ba12ce84ea/videos/skillmill.mp4",
            guide.findViewById<PlayerView>(R.id.player_video).player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The binding holds the routines in routines_list, the exercises in guide_me_exercises, the categories in guide_me_routines.
        assertEquals("Warm-up run", waitFor(100) { rows(guide, R.id.routines_list).firstOrNull() }.let { texts(it).first() })
        assertEquals("Sled push", waitFor(100) { rows(guide, R.id.guide_me_exercises).firstOrNull() }.let { texts(it).first() })

        // Clicking the first category's label is what opens the category's routines screen.
        waitFor(100) { rows(guide, R.id.guide_me_routines).firstOrNull() }.findViewById<View>(R.id.label).performClick()
        val routines = buildActivity(SkillmillContentCategoryRoutinesActivity::class.java, shadowOf(guide).nextStartedActivity).setup()
        val list = routines.get()
        // takeIf keeps waitFor polling until both routines are bound, rather than returning after
        // the first row.
        assertEquals(listOf("Sprint ladder", "Flying 30s"), waitFor(100) { rows(list, R.id.routines_list).takeIf { it.size == 2 } }.map { texts(it).first() })

        rows(list, R.id.routines_list)[1].performClick()
        // The routine video is started for a result, and request code 123 is what the routines
        // screen later receives back.
        val played = shadowOf(list).nextStartedActivityForResult
        assertEquals(123, played.requestCode)
        val player = buildActivity(VideoPlayerActivity::class.java, played.intent).setup().get()
        assertEquals("http://cdn.example/skillmill/flying-30.mp4",
            player.findViewById<PlayerView>(R.id.video_play_activity_player_view).player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // The video ran to its end: back on the routines, the member is offered to mark the routine done.
        routines.pause()
        // Hands back result code 4 with no data, standing in for the player's answer.
        shadowOf(list).receiveResult(played.intent, 4, null)
        routines.resume()
        val dialog = waitFor(100) { list.supportFragmentManager.findFragmentByTag("dialog_mark_as_done") as CommonDialogFragment? }
        button(dialog.requireView(), list.getString(R.string.mark_as_done))!!.performClick()
        // Done: the member lands on MyMovement.
        val home = waitFor(100) { shadowOf(list).nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name } }
        assertEquals("MyMovement", home.getStringExtra("type"))
        // Recorded in the open session as a duration activity of the routine's length.
        val row = service.db.getAsJsonArray("sessionActivities").map { it.asJsonObject }.single()
        assertEquals("wo-1", row["sessionId"].asString)
        assertEquals("ex-tread-run", row["physicalActivityId"].asString)
        // The delta of 0.0 requires exactly 600, the routine's length as stored in the first
        // measurement.
        assertEquals(600.0, row.getAsJsonObject("details").getAsJsonArray("measurements")[0].asJsonObject["value"].asDouble, 0.0)
    }

}
