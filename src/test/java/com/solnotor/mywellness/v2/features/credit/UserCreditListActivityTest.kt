/*
 * Checks the member's credit packs in three views that read the same purchase records. Two
 * purchases go into the store, one recent and one old, and the user's credits map gets one credit
 * for product 105. The list must then show an active header, the active pack, an expired header
 * and the expired pack. Next a consumed unit is added to the recent purchase and the view model's
 * spent-credit list is observed. Last, a payment notification for that purchase opens the
 * single-pack screen with its credits left and used.
 */
package com.solnotor.mywellness.v2.features.credit

import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import facilityapi.FacilityApiClient
import org.json.JSONObject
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

/** The member's credit packs (More menu "credit"): active packs with the credits left, then expired ones. */
@RunWith(RobolectricTestRunner::class)
class UserCreditListActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service
    /**
     * Taken once when the class is built; the same application object serves the whole test.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Appends a purchase of the given product by user u-test at fac-suva, dated as given.
     */
    private fun purchase(id: String, productId: String, date: String) = service.db.getAsJsonArray("purchases").add(JsonObject().apply {
        addProperty("id", id); addProperty("userId", "u-test"); addProperty("productId", productId); addProperty("facilityId", "fac-suva")
        addProperty("date", date)
    })

    @Test
    fun activeAndExpiredCreditPacks() {
        // 105 never expires; 101's credits last 3 months from the purchase, long past
        purchase("pur-c1", "105", "2026-12-01T10:00:00")
        purchase("pur-c2", "101", "2020-01-01T10:00:00")
        // The credits left are kept on the user record, keyed by product id; product 105 gets one
        // credit.
        service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
            .getAsJsonObject("credits").addProperty("105", 1)
        val screen = Robolectric.buildActivity(UserCreditListActivity::class.java, UserCreditListActivity.newIntent(context)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Four rows are the two headers plus one pack each, and the frame is made 4000 pixels tall
        // so that every row gets a view holder.
        val rows = waitFor { list.adapter!!.itemCount.takeIf { it == 4 } }.let { n ->
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (0 until n).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        }
        // The order is active header, active pack by product name, expired header, expired pack.
        assertEquals(listOf(context.getString(R.string.payments_active_credits), "Gift card", context.getString(R.string.payments_expire_credits), "10 class pack"),
            rows.map { it.findViewById<TextView>(android.R.id.text1).text.toString() })
        // The active pack's detail line starts with the credits left, 1 from the credits map.
        assertTrue(rows[1].findViewById<TextView>(android.R.id.text2).text.startsWith("1 credit left"))
        // The expired pack's detail line carries the year of its old purchase.
        assertTrue(rows[3].findViewById<TextView>(android.R.id.text2).text.contains("2020"))

        // the credits consumed from a pack, one line each
        purchaseRecord("pur-c1").add("units", com.google.gson.JsonArray().apply { add(JsonObject().apply { addProperty("consumedOn", "2026-12-02T09:00:00") }) })
        // An empty observer keeps the LiveData active so that its value gets set.
        val live = CreditPackageViewModel().getPackageSpentCreditItemModelViewListLiveData(context, "pur-c1").also { it.observeForever { } }
        val spent = waitFor { live.value?.data }
        assertEquals(context.getString(R.string.unit_consumed_title, context.getString(R.string.common_credits_unit_name)), spent.pageTitle)
        // One consumed unit gives one item, named by the count and the unit name.
        assertEquals(listOf("1 " + context.getString(R.string.common_credits_unit_name)), spent.itemList.map { it.name })

        // the pack's payment notification opens the pack itself: the credits left, then those used
        FacilityStorage(context).setSelectedFacilityPublicProfile(FacilityApiClient(context).getPublicProfile("fac-suva"))
        // The handler must report that it handled this Pay notification for package purchase
        // pur-c1.
        assertTrue(NotificationTopicFactory.handleNotification(context, "Payment received", JSONObject(
            """{"MacroTopic":"Pay","Topic":"PaymentSuccess","facilityId":"fac-suva","userProductId":"pur-c1","isPackage":true}"""), false, null))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Looks up notification id 670 and the intent its content intent was built from.
        val opened = shadowOf(notifications.getNotification(670).contentIntent).savedIntents.last()
        assertEquals(UserCreditActivity::class.java.name, opened.component!!.className)
        val pack = Robolectric.buildActivity(UserCreditActivity::class.java, opened).setup().get()
        waitFor { pack.findViewById<TextView>(R.id.productName).text.takeIf { it == "Gift card" } }
        // The credits-left label is formatted with 1, the count in the credits map.
        assertEquals(context.getString(R.string.update_check_unit_left_label, 1), pack.findViewById<TextView>(R.id.actionLabelView).text.toString())
        assertTrue(waitFor { pack.findViewById<TextView>(R.id.creditUsedStepFractionSecondaryLabelView).text.takeIf { it.isNotEmpty() } }
            .startsWith("1 " + context.getString(R.string.common_credits_unit_name)))
    }

    private fun purchaseRecord(id: String) = service.db.getAsJsonArray("purchases").map { it.asJsonObject }.first { it["id"].asString == id }

}
