package com.solnotor.mywellness.v2.features.user.myfacilities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** My facilities: the member's clubs listed (GET user/clubs); the row's actions open that club's settings, built from the service's answers. */
@RunWith(RobolectricTestRunner::class)
class MyFacilitiesActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service

    @Test
    fun listAndSettings() {
        val context = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(MyFacilitiesActivity::class.java, Intent(context, MyFacilitiesActivity::class.java)).setup().get()
        val clubs = list.findViewById<ViewGroup>(R.id.recyclerChangeClub)
        waitFor { clubs.childCount.takeIf { it == 1 } }
        assertEquals(listOf("Fiji Sport Club Suva", "Suva"), texts(clubs))

        clubs.getChildAt(0).findViewById<View>(R.id.myfacility_actions).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(MyFacilitySettingsActivity::class.java.name, open.component!!.className)
        assertEquals("fac-suva", open.getStringExtra("id"))
        val settings = Robolectric.buildActivity(MyFacilitySettingsActivity::class.java, open).setup().get()
        // built once membership, privacy configuration, consents given and own consents have all answered
        waitFor { settings.findViewById<View>(R.id.legal_privacy_container).takeIf { it.hasOnClickListeners() } }
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.leave_facility).visibility)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
