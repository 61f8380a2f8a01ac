/*
 * Ends the session on the service through ApiClient's logout while the app keeps its token, then
 * opens NotificationsActivity and reads the ChallengeViewModel scoped to it. The test waits for
 * the view model's notifications to reach Status.ERROR and then checks that the list adapter has
 * no items.
 */
package com.solnotor.mywellness.v2.features.notifications

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import notifications.ChallengeViewModel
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

/** The inbox asks the social notification service; a session the service has ended gives an error, not rows. */
@RunWith(RobolectricTestRunner::class)
class SocialNotificationInboxTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service

    @Test fun endedSessionGivesAnErrorAndNoRows() {
        ApiClient(RuntimeEnvironment.getApplication()).request("POST", "logout") // the app still holds the token
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        // A provider scoped to the activity hands back any ChallengeViewModel instance the
        // activity has already created for that scope.
        val inbox = ViewModelProvider(activity).get(ChallengeViewModel::class.java).getNotifications()
        waitFor { inbox.value?.takeIf { it.status == Status.ERROR } }
        // The count is read only after the error state has arrived, so zero shows that the failed
        // request added no rows.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.notifications).adapter!!.itemCount)
    }

}
