package com.solnotor.mywellness.workout.activity.workout

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.WorkoutEngineExerciseBinding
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
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class WorkoutSessionEditActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Before
    fun start() {
        for (i in 1..2) service.db.getAsJsonArray("sessionActivities").add(JsonParser.parseString(
            """{"id":"sa-$i","sessionId":"wo-1","userId":"u-test","name":"Row $i","status":"ToDo"}"""))
    }

    @Test
    fun binOnTheFirstExerciseRemovesItFromTheWorkout() {
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        WorkoutSessionEditActivity.start(host, "wo-1") // as the workouts collection opens it
        val a = buildActivity(WorkoutSessionEditActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // rows: instructions, title, then the exercises from position 2
        val row = waitFor(100) { a.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(2) }
        (row.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(row) as WorkoutEngineExerciseBinding).icon.performClick()
        waitFor(100) { service.db.getAsJsonArray("sessionActivities").map { it.asJsonObject["id"].asString }.takeIf { it.size == 1 } }
            .let { assertEquals(listOf("sa-2"), it) }
    }

}
