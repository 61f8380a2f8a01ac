/*
 * Drives ProductActivity and PaymentResultActivity against the club service rule. Product 105 is
 * redeemed at once. Product 101 goes through an unpaid payment that the test then marks paid, and
 * 101 is also tried with two coupon codes. Each test waits for the screen's loaded text, clicks
 * through the binding or view ids, and reads the service's purchases and payments under its lock.
 * The private waitFor at the end handles every wait in this file.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.ClubServiceRule

/** Buying a product (ProductActivity): a free one is redeemed and stored as the member's purchase; a paid one opens the provider's checkout, unpaid, and its result screen polls until the provider confirms; a coupon is checked by the club and redraws the prices. */
@RunWith(RobolectricTestRunner::class)
class ProductActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aFreeProductIsRedeemed() {
        // Product 105 loads as "Gift card" and is redeemed without any payment step.
        val screen = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent("105", context)).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.productName).text.toString().takeIf { it == "Gift card" } }
        val lines = screen.findViewById<RecyclerView>(R.id.productPermissionRecyclerView)
        waitFor { lines.adapter?.itemCount?.takeIf { it > 0 } }
        assertTrue(screen.findViewById<TextView>(R.id.productPrice).text.isNotEmpty())
        // For a free product, submitting stores a purchase for u-test and opens
        // PaymentResultActivity.
        screen.binding.submitButton.performClick()
        val purchase = waitFor { synchronized(service) { service.db.getAsJsonArray("purchases").map { it.asJsonObject }.firstOrNull { it["productId"].asString == "105" } } }
        assertEquals("u-test", purchase["userId"].asString)
        assertEquals(PaymentResultActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)
    }

    @Test
    fun aPaidProductGoesToCheckoutAndIsOfferedOnceThePaymentIsPaid() {
        val screen = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent("101", context)).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.productName).text.toString().takeIf { it == "10 class pack" } }
        waitFor { screen.findViewById<TextView>(R.id.productPrice).text.toString().takeIf { it.isNotEmpty() } }
        screen.binding.submitButton.performClick()
        // The payment is found by its productIds containing 101. Status "unpaid" and no purchase
        // yet show that the checkout left it open.
        val payment = waitFor { synchronized(service) { service.db.getAsJsonArray("payments").map { it.asJsonObject }.firstOrNull { it["productIds"].asJsonArray.any { id -> id.asString == "101" } } } }
        assertEquals("unpaid", payment["status"].asString)
        assertTrue(service.db.getAsJsonArray("purchases").none { it.asJsonObject["productId"].asString == "101" })

        // The provider sends the member back through the success link; the result screen polls until the payment is paid.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(payment["redirectSuccessUrl"].asString)).setPackage(context.packageName)
        assertEquals("payment", java.net.URI(link.dataString).host) // a valid scheme
        // resolveActivity checks that the app's manifest routes the success link to
        // PaymentResultActivity.
        assertEquals(PaymentResultActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val result = Robolectric.buildActivity(PaymentResultActivity::class.java, link).setup().get()
        val info = result.findViewById<TextView>(R.id.productInfo)
        // Six rounds of 500 ms idling, about 3 s, plus real sleeps let the result screen poll
        // several times while the payment is still unpaid. Through all of them the content stays
        // hidden and the product is not shown.
        repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        assertTrue(!info.text.contains("10 class pack"))
        assertEquals(View.GONE, result.findViewById<View>(R.id.content).visibility)
        // Marking the payment paid on the service lets the screen's next poll show the product.
        service.markPaymentPaid(payment["id"].asString)
        waitFor { info.text.toString().takeIf { it.contains("10 class pack") } }
        // Paid: the success reads as such, with no "verifying" title left from the wait.
        assertEquals("Payment successful", result.findViewById<TextView>(R.id.info).text.toString())
        assertEquals("Continue", result.findViewById<TextView>(R.id.btnContinue).text.toString())
        assertEquals(View.GONE, result.findViewById<View>(R.id.loadingView).visibility)

        // Opened again once paid, as the provider's link does, it reads the same.
        val again = Robolectric.buildActivity(PaymentResultActivity::class.java, link).setup().get()
        waitFor { again.findViewById<TextView>(R.id.productInfo).text.toString().takeIf { it.contains("10 class pack") } }
        assertEquals("Payment successful", again.findViewById<TextView>(R.id.info).text.toString())
    }

    @Test
    fun aCouponIsCheckedAndRedrawsThePrices() {
        val screen = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent("101", context)).setup().get()
        val price = screen.findViewById<TextView>(R.id.productPrice)
        // Waits for the undiscounted price, which ends in 120.00.
        waitFor { price.text.toString().takeIf { it.endsWith("120.00") } }
        screen.findViewById<View>(R.id.addCoupon).performClick()
        val dialog = waitFor { screen.supportFragmentManager.findFragmentByTag("AddCouponDialogFragment")?.view }
        val layout = dialog.findViewById<TextInputLayout>(R.id.inputLayoutPromoCode)
        dialog.findViewById<EditText>(R.id.inputEditTextPromoCode).setText("SUMMER50")
        dialog.findViewById<View>(R.id.btnAddCoupon).performClick()
        // SUMMER50 is rejected as expired: the error is set on the input layout, and the price is
        // left unchanged.
        assertEquals(context.getString(R.string.coupon_error_couponexpired), waitFor { layout.error?.toString() })
        assertTrue(price.text.endsWith("120.00"))

        dialog.findViewById<EditText>(R.id.inputEditTextPromoCode).setText("WELCOME10")
        dialog.findViewById<View>(R.id.btnAddCoupon).performClick()
        // WELCOME10 takes 10% off, 120.00 × 0.9 = 108.00. 120.00 stays as the original price, and
        // the code is shown on the coupon label.
        waitFor { price.text.toString().takeIf { it.endsWith("108.00") } }
        assertTrue(screen.findViewById<TextView>(R.id.productOriginalPrice).text.endsWith("120.00"))
        assertEquals("WELCOME10", screen.findViewById<TextView>(R.id.txtAddCoupon).text.toString())
    }

    /**
     * Returns the first non-null result of find. Each attempt idles the main looper through 500 ms
     * of simulated time, then sleeps 50 ms of real time so background work can finish. After 200
     * attempts, about 10 s of real sleep, it throws AssertionError.
     */
    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The return inside the repeat lambda leaves waitFor at once with the found value.
            find()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
