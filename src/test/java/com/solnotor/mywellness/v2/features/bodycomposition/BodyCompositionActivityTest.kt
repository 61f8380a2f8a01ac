/*
 * Drives BodyCompositionActivity under Robolectric against the rule's signed-in club service. A
 * plain host Activity calls start, and the screen is then built from the intent the host recorded.
 * The test waits on the fragment container for the step that the member's profile leads to. One
 * test feeds a scale reading and checks both the results list and the measurement stored in the
 * service database. The other signs in a member without height or weight, fills the profile form
 * through its two pickers, and checks that continuing reaches the scan step and stores the height.
 */
package com.solnotor.mywellness.v2.features.bodycomposition

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BodyCompositionCompleteProfileBinding
import app.profile.BodyCompositionProfileFragment
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.sdk.btlescale.BleScaleManager
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ClubServiceRule
import testing.waitFor

/** Body composition from its entry: the member's profile, the scale, the results saved at the club service. */
@RunWith(RobolectricTestRunner::class)
class BodyCompositionActivityTest {
    /**
     * The rule signs in before each test; the first test looks up the saved measurement under the
     * user "u-test" in the service's users array.
     */
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service
    private val context get() = RuntimeEnvironment.getApplication()

    @Test fun scaleReadingIsSavedAndShown() {
        // start needs an Activity to launch from, and Robolectric only records the started intent,
        // so the screen is built from that recorded intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BodyCompositionActivity.start(host, "bal-1", "md-bodycomp")
        val screen = Robolectric.buildActivity(BodyCompositionActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        // The member's profile has height and weight: the scan step waits for the scale.
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as? BodyCompositionScanFragment }
        // stepOn delivers four numbers as one reading; the first comes back as the weight in row 0
        // (61.5), and the last is checked as the saved BMR (1350.0).
        BleScaleManager.stepOn(61.5, 28.0, 40.0, 1350.0)
        // Polls until the list exists and its adapter holds rows, then hands back the non-null
        // list.
        val list = waitFor { screen.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // An explicit measure and layout at 1080 by 4000 px lets the list bind its rows;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // !! below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Reads the text of one view inside the bound row at the given adapter position.
        fun text(position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals("61.5", text(0, R.id.txtWeightValue))
        // 21.8 is not one of the four numbers passed to stepOn, so this row shows a value the
        // screen derives from the reading.
        assertEquals("21.8", text(2, R.id.txtMeasureValue))
        // Saving happens asynchronously, so the test polls until the member's measurements array
        // has a last entry; a missing array yields null and the wait goes on.
        val saved = waitFor {
            service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("id").asString == "u-test" }
                .getAsJsonArray("measurements")?.lastOrNull()?.asJsonObject
        }
        // The descriptor id given to start is carried through to the stored record.
        assertEquals("md-bodycomp", saved.get("measureDescriptorId").asString)
        // The BMR is stored under the key "BMR" inside the values object; the 0.001 delta allows
        // for double comparison.
        assertEquals(1350.0, saved.getAsJsonObject("values").get("BMR").asDouble, 0.001)
    }

    @Test fun profileWithoutHeightIsCompletedFirst() {
        // Signs in as "newbie" before the screen starts, so the profile the activity loads is this
        // member's and not the rule's default member.
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("newbie", "newbie123")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BodyCompositionActivity.start(host, "bal-1", "md-bodycomp")
        val screen = Robolectric.buildActivity(BodyCompositionActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        // No height and no weight: the profile form comes first, and continuing waits for the height and birth date.
        val form = waitFor { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as? BodyCompositionProfileFragment }
        // Binds the generated binding to the fragment's existing view, so its fields can be
        // reached by name.
        val b = BodyCompositionCompleteProfileBinding.bind(form.requireView())
        // The button's 0.5 alpha marks that the form has applied its disabled look; waiting for it
        // keeps the assertions from running before that.
        waitFor { b.continueButton.takeIf { it.alpha == 0.5f } }
        assertEquals(false, b.continueButton.isEnabled)
        assertEquals(View.VISIBLE, b.heightLayout.visibility)
        assertEquals(View.VISIBLE, b.birthDateLayout.visibility)
        // The pickers' first offers: 175 cm, and the latest birth date allowed; then the scale.
        b.heightInput.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs what the dialog click posted before the field is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("175 Cm", b.heightInput.text.toString())
        b.birthDateInput.performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The button becomes enabled only once both height and birth date are filled.
        assertEquals(true, b.continueButton.isEnabled)
        b.continueButton.performClick()
        // Reaching the scan fragment shows that continuing got past the profile form.
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as? BodyCompositionScanFragment }
        // The picked 175 cm is written to this member's record at the service.
        assertEquals(175.0, club.user("newbie")["height"].asDouble, 0.01)
    }

}
