/*
 * Opens ClaimsActivity signed in at Suva and checks that text made only of spaces leaves the send
 * button disabled. It then sends a claim and finds it in the service's feedback collection under
 * the "Pagamenti" category, with the Suva facility id. The screen is expected to finish after
 * sending.
 */
package com.solnotor.mywellness.v2.features.payments

import android.os.Looper
import android.widget.EditText
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** A payment claim (ClaimsActivity, from the More menu): sent as the member's club feedback, blank text never. */
@RunWith(RobolectricTestRunner::class)
class ClaimsActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aClaimIsSentToTheClub() {
        val screen = Robolectric.buildActivity(ClaimsActivity::class.java, ClaimsActivity.createIntent(context)).setup().get()
        val text = screen.findViewById<EditText>(R.id.editFeedback)
        val send = screen.findViewById<android.view.View>(R.id.buttonSend)
        // Three spaces are blank once trimmed, so send must stay disabled.
        text.setText("   ")
        assertFalse(send.isEnabled)
        text.setText("Charged twice for the class pack")
        send.performClick()
        // Polled under the service lock, and firstOrNull keeps the wait going until an entry with
        // that category exists.
        val claim = waitFor { synchronized(service) { service.db.getAsJsonArray("feedback").map { it.asJsonObject }.firstOrNull { it["category"]?.asString == "Pagamenti" } } }
        assertEquals("Charged twice for the class pack", claim["text"].asString)
        assertEquals("fac-suva", claim["facilityId"].asString)
        // The screen must close itself once the claim is stored.
        waitFor { screen.isFinishing.takeIf { it } }
    }

}
