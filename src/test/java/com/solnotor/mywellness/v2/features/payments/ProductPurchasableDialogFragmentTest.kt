/*
 * Drives the payments tile on a bare FragmentActivity and checks the product list it opens. The
 * test adds the tile, clicks the tile's root view, then finds the dialog fragment by its tag and
 * reads its RecyclerView. A fixed measure and layout pass makes the RecyclerView create child rows
 * that getChildAt can read. The texts helper walks a view depth first and collects each TextView's
 * string, so the checks compare plain strings rather than views. The activity recorded as started
 * on the host is then checked for the product screen's class and the product id.
 */
package com.solnotor.mywellness.v2.features.payments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.tiles.PaymentsTileFragment
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The payments tile's product list (ProductPurchasableDialogFragment): the club's paid and trial products, a tap opens the product. */
@RunWith(RobolectricTestRunner::class)
class ProductPurchasableDialogFragmentTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theTileListsPaidAndTrialProductsAndOpensOne() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tile = PaymentsTileFragment.newInstance("", "", "", "")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tile).commitNow()
        tile.requireView().performClick()
        // takeIf keeps the result null until the adapter reports at least one item. The fragment,
        // its view or the RecyclerView can each still be missing, and any of these also gives
        // null.
        val list = waitFor { host.supportFragmentManager.findFragmentByTag("ProductPurchasableDialogFragment")?.view
            ?.findViewById<RecyclerView>(R.id.productPurchasableRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        val shown = texts(list)
        assertTrue("$shown", shown.containsAll(listOf("10 class pack", "Monthly membership", "Trial week")))
        // Products that are not meant to be listed must not appear in the text of any row.
        assertFalse("$shown", "Gift card" in shown || "Day pass" in shown)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "10 class pack" in texts(it) }
        // The price only has to end in 120.00, so a currency sign or other prefix in front of it
        // does not matter.
        assertTrue(texts(row).any { it.endsWith("120.00") })
        row.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, opened.component!!.className)
        // The product's id travels as the string extra "id".
        assertEquals("101", opened.getStringExtra("id"))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

}
