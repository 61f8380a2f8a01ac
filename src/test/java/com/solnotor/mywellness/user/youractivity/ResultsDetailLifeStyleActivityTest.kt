package com.solnotor.mywellness.user.youractivity

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType
import config.LoginConfig
import logbook.LogbookActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import testing.ClubServiceRule

@RunWith(RobolectricTestRunner::class)
class ResultsDetailLifeStyleActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun showsTheDayMovementWithEachMeasure() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        val item = LogbookActivity("act-1", LogbookItemType.Lifestyle, "Daily movement", Date(), null,
            listOf(MeasurementValue().setProperty(PhysicalPropertyTypes.Move).setValue(350.0),
                MeasurementValue().setProperty(PhysicalPropertyTypes.Duration).setValue(42.0)),
            mapOf("mwc_thirdparties_key" to "google_fit"))
        ResultsDetailLifeStyleActivity.start(ctx, item)
        val screen = Robolectric.buildActivity(ResultsDetailLifeStyleActivity::class.java, shadowOf(ctx).nextStartedActivity).setup().get()
        val rows = screen.findViewById<LinearLayout>(R.id.content)
        repeat(100) { if (rows.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        assertEquals("350", screen.findViewById<TextView>(R.id.txtPropertyValue).text.toString())
        assertEquals("Move", screen.findViewById<TextView>(R.id.txtPropertyUm).text.toString())
        assertEquals(ctx.getString(R.string.google_fit), screen.findViewById<TextView>(R.id.txt_source).text.toString())
        assertEquals(2, rows.childCount)
        assertEquals(listOf("Move", "350"), listOf(1, 2).map { (rows.getChildAt(0) as android.view.ViewGroup).getChildAt(it - 1).let { v -> (v as TextView).text.toString() } })
    }
}
