/*
 * Shows OptionListDialogFragment with two options in a bare AppCompatActivity, taps the second
 * row, and checks two things: the choice comes back through the fragment result API, and the
 * dialog is gone. The result listener is registered before the dialog is shown. The main looper is
 * idled after showing and again after the tap, so the pending fragment transactions and the result
 * delivery run before the assertions.
 */
package com.solnotor.mywellness.widget

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptionListDialogFragmentTest {

    @Test
    fun tappingAnOptionHandsItBackAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        var picked: OptionListDialogFragment.OptResult? = null
        // The request key must match the one the dialog stores its result under; otherwise picked
        // stays null and the later !! throws.
        activity.supportFragmentManager.setFragmentResultListener("OptionListDialogFragment_result", activity) { _, bundle ->
            picked = OptionListDialogFragment.getResult(bundle)
        }
        val options = listOf(OptionListDialogFragment.OptItem("share", "Share"), OptionListDialogFragment.OptItem("delete", "Delete"))
        val dialog = OptionListDialogFragment.newInstance(options, "Result")
        dialog.show(activity.supportFragmentManager, "options")
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.optRecyclerView)
        // RecyclerView creates view holders only during layout, so without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Position 1 is the second option, so the returned item's action type is delete.
        assertEquals("delete", picked!!.optItem.actionType)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("options"))
    }
}
