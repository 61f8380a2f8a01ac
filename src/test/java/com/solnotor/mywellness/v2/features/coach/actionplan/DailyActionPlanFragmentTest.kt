package com.solnotor.mywellness.v2.features.coach.actionplan

import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import testing.ClubServiceRule
import testing.waitFor

/** The coach's action plan of a day: its tasks, each toggled done and back by its button (stored by the club service). */
@RunWith(RobolectricTestRunner::class)
class DailyActionPlanFragmentTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun togglesATaskDone() {
        val context = RuntimeEnvironment.getApplication()
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val user = club.user()
        user.add("actionPlans", JsonParser.parseString("""[
            {"id":"p-fruit","date":"${today}T00:00:00","name":"Eat two fruits","notes":"Before noon","type":"Nutrition","sortKey":0,"doneCount":0},
            {"id":"p-old","date":"2020-01-01T00:00:00","name":"Old task","type":"Social","sortKey":0,"doneCount":0}]"""))
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DailyActionPlanFragment.newInstance(Date())).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val row = waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Eat two fruits", row.findViewById<TextView>(R.id.actionplan_name).text.toString())
        assertEquals("Nutrition", row.findViewById<TextView>(R.id.actionplan_type).text.toString())

        val plan = user.getAsJsonArray("actionPlans")[0].asJsonObject
        assertEquals(R.drawable.ic_check_round, doneIcon(list))
        doneButton(list).performClick()
        waitFor { plan["doneCount"].asInt.takeIf { it == 1 } }
        waitFor { doneIcon(list).takeIf { it == R.drawable.ic_checked_round } }
        doneButton(list).performClick()
        waitFor { plan["doneCount"].asInt.takeIf { it == 0 } }
        waitFor { doneIcon(list).takeIf { it == R.drawable.ic_check_round } }
    }

    private fun doneButton(list: RecyclerView): ImageButton {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.actionplan_done)
    }

    private fun doneIcon(list: RecyclerView): Int = shadowOf(doneButton(list).drawable).createdFromResId

}
