/*
 * Checks the member's subscription list against purchases seeded into the club service's in-memory
 * JSON, then follows a tap into the subscription detail screen. purchase appends one purchase
 * object for the test user at the Suva facility to the service's purchases array. All seeding
 * happens before the activity is built, so the data is in place before the screen is created. The
 * list is awaited until it holds four items and laid out at a fixed size so its rows exist. texts
 * then flattens the rows to strings, and the checks compare where headers and names fall in that
 * flat list.
 */
package com.solnotor.mywellness.v2.features.payments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionActivity
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** My subscriptions: a renewing subscription is active (with its credits a month), a trial whose week has passed is listed as expired; a tap opens the purchase. */
@RunWith(RobolectricTestRunner::class)
class UserSubscriptionListActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Both calls in the test use the same date and differ only in productId, so the active and
     * expired split the test expects rests on the products themselves.
     */
    private fun purchase(id: String, productId: String, date: String) = service.db.getAsJsonArray("purchases").add(JsonObject().apply {
        addProperty("id", id); addProperty("userId", "u-test"); addProperty("productId", productId); addProperty("facilityId", "fac-suva")
        addProperty("date", date)
    })

    @Test
    fun activeAndExpiredPurchases() {
        // Edits the product object in place inside the service's products array. first throws if
        // no product has id 102.
        service.db.getAsJsonArray("products").map { it.asJsonObject }.first { it["id"].asString == "102" }.addProperty("credits", 8)
        purchase("pur-s1", "102", "2020-01-01T10:00:00")
        purchase("pur-s2", "104", "2020-01-01T10:00:00")
        val screen = Robolectric.buildActivity(UserSubscriptionListActivity::class.java, UserSubscriptionListActivity.createIntent(context)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Four matches the two section headers plus the two purchase names checked in order below.
        waitFor { list.adapter!!.itemCount.takeIf { it == 4 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        val shown = texts(list)
        // The expected headers are the resource strings upper-cased, and indexOf gives -1 for any
        // missing text. For example, indexes [0, 1, 2, 3] pass. A missing header gives -1 and
        // fails the check that every index is at least 0. The expired header appearing before the
        // active one fails the sorted check.
        val order = listOf(context.getString(R.string.payments_active_subscriptions).uppercase(), "Monthly membership",
            context.getString(R.string.payments_expire_subscriptions).uppercase(), "Trial week").map { shown.indexOf(it) }
        assertTrue("$shown", order.all { it >= 0 } && order == order.sorted())
        assertTrue("$shown", shown.any { it.startsWith("8 credits") }) // a month's credits, not "Unlimited"

        // A tap opens the purchase: its name and next renewal.
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Monthly membership" in texts(it) }.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(UserSubscriptionActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(UserSubscriptionActivity::class.java, opened).setup().get()
        // The detail screen's product name is polled rather than read right after setup.
        waitFor { detail.findViewById<TextView>(R.id.productName).text.toString().takeIf { it == "Monthly membership" } }
        // Only checks that some next-renewal text is present, not its value.
        assertTrue(detail.findViewById<TextView>(R.id.nextLabel).text.isNotEmpty())
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

}
