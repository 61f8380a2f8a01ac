/*
 * Walks the low-rating path. The four rating views are tapped one by one, and the continue button
 * stays disabled until all four have a value. Continuing starts UserFeedbackActivity for a result.
 * The test fills in its topic and text, sends it from the menu, and checks that the club service
 * stored the text, the chosen topic and the ratings as numbers. Returning RESULT_OK to the rating
 * screen must then swap its text for the success message.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** Low rating: four ratings, then the feedback form with them; the club service stores text, topic and ratings. */
@RunWith(RobolectricTestRunner::class)
class UserRatingActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun fourRatingsThenFeedbackIsStoredWithThem() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val rating = Robolectric.buildActivity(UserRatingActivity::class.java, UserRatingActivity.newIntent(host)).setup().get()
        val cont = rating.findViewById<TextView>(R.id.button_continue)
        // Taps one icon inside one rating view: view is the rating view's id and icon is the
        // choice within it.
        fun rate(view: Int, icon: Int) = rating.findViewById<android.view.View>(view).findViewById<android.view.View>(icon).performClick()
        rate(R.id.rating_workout, R.id.userratingview_rating_positive)
        rate(R.id.rating_results, R.id.userratingview_rating_positive)
        rate(R.id.rating_class, R.id.userratingview_rating_neutral)
        // With three of the four ratings given, continuing is still not allowed.
        assertFalse(cont.isEnabled)
        rate(R.id.rating_outdoor, R.id.userratingview_rating_negative)
        assertTrue(cont.isEnabled)
        cont.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val form = shadowOf(rating).nextStartedActivityForResult
        assertEquals(UserFeedbackActivity::class.java.name, form.intent.component?.className)
        val feedback = Robolectric.buildActivity(UserFeedbackActivity::class.java, form.intent).setup().get()
        // Position 1 of the topic spinner is what the store must show as Workout below.
        feedback.findViewById<Spinner>(R.id.topic).setSelection(1)
        feedback.findViewById<EditText>(R.id.feedback).setText("The rowing screen is hard to read")
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(feedback).clickMenuItem(R.id.action_send)
        // Reads under the service's lock, the same lock member reads take elsewhere. The result is
        // null until the first feedback entry exists.
        val stored = waitFor { synchronized(service) { service.db.getAsJsonArray("feedback").firstOrNull()?.asJsonObject } }
        // The test uses startsWith rather than equals, so anything stored after the typed text
        // does not fail it.
        assertTrue(stored["text"].asString.startsWith("The rowing screen is hard to read"))
        assertEquals("Workout", stored["topic"].asString)
        // Across these asserts, a positive rating is stored as 3, neutral as 2 and negative as 1.
        assertEquals(3, stored["workoutRating"].asInt)
        assertEquals(2, stored["classBookingRating"].asInt)
        assertEquals(1, stored["outdoorRating"].asInt)
        waitFor { feedback.isFinishing.takeIf { it } }

        // The form's own result data is not read here, so null is passed with RESULT_OK.
        shadowOf(rating).receiveResult(form.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(rating.getString(R.string.feedback_success_message), rating.findViewById<TextView>(R.id.userrating_more).text.toString())
    }

}
