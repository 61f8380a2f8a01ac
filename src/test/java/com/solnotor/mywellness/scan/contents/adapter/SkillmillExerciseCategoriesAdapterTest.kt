/*
 * Checks, without any server, that the Skillmill category adapter binds each category's title into
 * its row and passes the clicked category to its callback. The list is attached to a bare
 * activity, and the main looper is idled so that rows are laid out before they are read.
 */
package com.solnotor.mywellness.scan.contents.adapter

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkillmillExerciseCategoriesAdapterTest {

    @Test
    fun rowsShowTheCategoryBoundThroughDataBindingAndReportTheClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var selected: SkillmillExerciseCategoriesAdapter.Category? = null
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // The callback only stores the category it receives, so the final assertion sees what a
        // click reported.
        list.adapter = SkillmillExerciseCategoriesAdapter(activity) { selected = it }
        activity.setContentView(list)
        // Idling lets the RecyclerView measure and bind its rows. Without it,
        // findViewHolderForAdapterPosition would return null.
        shadowOf(Looper.getMainLooper()).idle()

        // Position 1 is the second category, expected to be the speed one with key SpeedWorkout.
        val label = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.label)
        assertEquals(activity.getString(R.string.routine_category_speed_title), label.text.toString())
        label.performClick()
        assertEquals("SpeedWorkout", selected?.key)
    }
}
