package com.solnotor.mywellness.v2.features.payments

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import clubservice.ClubService
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.Constants
import config.LoginConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Buying a product (ProductActivity): a free one is redeemed and stored as the member's purchase; a paid one opens the provider's checkout, unpaid. */
@RunWith(RobolectricTestRunner::class)
class ProductActivityTest {
    private lateinit var service: ClubService
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        service = ClubService.start(8089)
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
    }

    @After
    fun stop() = service.stop()

    @Test
    fun aFreeProductIsRedeemed() {
        val screen = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent("105", context)).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.productName).text.toString().takeIf { it == "Gift card" } }
        val lines = screen.findViewById<RecyclerView>(R.id.productPermissionRecyclerView)
        waitFor { lines.adapter?.itemCount?.takeIf { it > 0 } }
        assertTrue(screen.findViewById<TextView>(R.id.productPrice).text.isNotEmpty())
        screen.binding.submitButton.performClick()
        val purchase = waitFor { service.db.getAsJsonArray("purchases").map { it.asJsonObject }.firstOrNull { it["productId"].asString == "105" } }
        assertEquals("u-test", purchase["userId"].asString)
        assertEquals(PaymentResultActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)
    }

    @Test
    fun aPaidProductGoesToCheckoutAndStaysUnpaid() {
        val screen = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent("101", context)).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.productName).text.toString().takeIf { it == "10 class pack" } }
        waitFor { screen.findViewById<TextView>(R.id.productPrice).text.toString().takeIf { it.isNotEmpty() } }
        screen.binding.submitButton.performClick()
        val payment = waitFor { service.db.getAsJsonArray("payments").map { it.asJsonObject }.firstOrNull { it["productIds"].asJsonArray.any { id -> id.asString == "101" } } }
        assertEquals("unpaid", payment["status"].asString)
        assertTrue(service.db.getAsJsonArray("purchases").none { it.asJsonObject["productId"].asString == "101" })
    }

    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
