/*
 * Exercises profile editing against the club service's stored member u-test, which member() reads
 * under the service's lock. Each test waits for the loaded fields and enters edit mode through the
 * toolbar's edit action. It changes fields by typing, through dialogs or through child pickers
 * whose results are fed back by hand, then saves and polls the store until the change lands.
 * menu() and pick() flush the main looper first, so pending work is done before the toolbar action
 * or dialog is used. The blank-name test instead checks the field's error and that the stored last
 * name is unchanged.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.openHome
import testing.openMore
import testing.started
import testing.waitFor
import java.io.File
import java.net.URL

/** Edit profile: name, gender, language and photo are changed and saved; a blank name is refused; the privacy switch is stored. */
@RunWith(RobolectricTestRunner::class)
class NewProfileActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service
    private lateinit var host: AppCompatActivity

    /**
     * Runs before every test: it logs the test member in and sets the facility the profile screens
     * use.
     */
    @Before
    fun startService() {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
    }

    /**
     * Reads the service's member under its lock; first throws if u-test is missing.
     */
    private fun member(): JsonObject = synchronized(service) { service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" } }

    @Test
    fun editedProfileIsSaved() {
        val screen = Robolectric.buildActivity(NewProfileActivity::class.java, NewProfileActivity.createIntent(host)).setup().get()
        val firstName = screen.findViewById<EditText>(R.id.input_first_name)
        // Waits for the loaded first name, so the edits below start from the stored profile.
        waitFor { firstName.text.toString().takeIf { it == "Tess" } }
        assertEquals("English", waitFor { screen.findViewById<EditText>(R.id.input_language).text.toString().takeIf { it.isNotEmpty() } })

        menu(screen, R.id.edit_profile)
        firstName.setText("Tessa")
        screen.findViewById<EditText>(R.id.input_nickname).setText("Tee")
        screen.findViewById<EditText>(R.id.input_gender).performClick()
        // Index 2 of the gender dialog's list must read as Other on screen and be stored as O.
        pick(screen, "dialog_gender", 2) // F, M, O
        assertEquals(screen.getString(R.string.gender_other), screen.findViewById<EditText>(R.id.input_gender).text.toString())

        screen.findViewById<EditText>(R.id.input_language).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        val languages = Robolectric.buildActivity(SelectLanguageActivity::class.java, request.intent).setup().get()
        val list = languages.findViewById<RecyclerView>(R.id.recyclerView)
        // The list has no children until it is measured and laid out; three language rows are
        // expected.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 2000); list.childCount.takeIf { it == 3 } }
        list.getChildAt(1).performClick() // Fijian
        assertEquals(Activity.RESULT_OK, shadowOf(languages).resultCode)
        // Feeds the picker's result back, as the framework would when it finished.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(languages).resultIntent)
        assertEquals("Fijian", screen.findViewById<EditText>(R.id.input_language).text.toString())

        menu(screen, R.id.save_profile)
        waitFor { member().takeIf { it["firstName"].asString == "Tessa" } }
        assertEquals("Tee", member()["nickname"].asString)
        assertEquals("O", member()["gender"].asString)
        // Fijian, the second row, is stored as languageId 2.
        assertEquals(2, member()["languageId"].asInt)
    }

    @Test
    fun nameTypedInPlaceIsSaved() {
        val screen = Robolectric.buildActivity(NewProfileActivity::class.java, NewProfileActivity.createIntent(host)).setup().get()
        val firstName = screen.findViewById<EditText>(R.id.input_first_name)
        waitFor { firstName.text.toString().takeIf { it == "Tess" } }
        menu(screen, R.id.edit_profile)
        // typed into the fields' own text, as the keyboard does
        firstName.text.append("a")
        screen.findViewById<EditText>(R.id.input_nickname).text.append("Tee") // required
        menu(screen, R.id.save_profile)
        waitFor { member().takeIf { it["firstName"].asString == "Tessa" } }
    }

    @Test
    fun moreTabOpensTheProfileWhereTheTimeZoneIsPicked() {
        val home = openHome("FendaVia")
        openMore(home).findViewById<android.view.View>(R.id.layoutProfileOther).performClick()
        val screen = started(home, NewProfileActivity::class.java)
        waitFor { screen.findViewById<EditText>(R.id.input_first_name).text.toString().takeIf { it == "Tess" } }
        menu(screen, R.id.edit_profile)
        screen.findViewById<android.view.View>(R.id.privacy_policy).performClick()
        // Tapping the privacy row starts SelectPrivacyActivity for a result; only its target is
        // checked, and no result is returned.
        assertEquals(SelectPrivacyActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)

        screen.findViewById<EditText>(R.id.input_time_zone).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        val zones = Robolectric.buildActivity(SelectTimeZoneActivity::class.java, request.intent).setup().get()
        val list = zones.findViewById<RecyclerView>(R.id.recyclerView)
        // Four zones are expected once the list is laid out.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 2000); list.childCount.takeIf { it == 4 } }
        list.getChildAt(3).performClick() // UTC
        // Passes the picker's own result code and intent through unchanged.
        shadowOf(screen).receiveResult(request.intent, shadowOf(zones).resultCode, shadowOf(zones).resultIntent)
        assertEquals("UTC", screen.findViewById<EditText>(R.id.input_time_zone).text.toString())
        screen.findViewById<EditText>(R.id.input_nickname).setText("Tee") // required
        // Answers the photo dialog directly with the gallery choice. That starts an activity for a
        // result, which the next lines answer.
        screen.onParcelableSelected("dialog_image", null, ImageSources.Gallery) // the photo dialog's gallery row
        // The file's bytes are later compared byte for byte with what the service serves back.
        val photo = File(screen.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 7, 7)) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        menu(screen, R.id.save_profile)
        // UTC, the fourth row, is stored as timeZoneId 4.
        waitFor { member().takeIf { it["timeZoneId"].asInt == 4 } }
        // the photo is kept by the club service and shown from its own http address
        val url = waitFor { member()["imageUrl"]?.asString?.takeIf { it.startsWith("http://127.0.0.1:8089/") } }
        // Fetches the stored address and requires exactly the bytes of the picked file.
        assertArrayEquals(photo.readBytes(), URL(url).readBytes())
    }

    @Test
    fun blankNameIsRefused() {
        val screen = Robolectric.buildActivity(NewProfileActivity::class.java, NewProfileActivity.createIntent(host)).setup().get()
        val lastName = screen.findViewById<EditText>(R.id.input_last_name)
        waitFor { lastName.text.toString().takeIf { it == "Tester" } }
        menu(screen, R.id.edit_profile)
        // A single space must count as blank, not just an empty field.
        lastName.setText(" ")
        menu(screen, R.id.save_profile)
        shadowOf(Looper.getMainLooper()).idle()
        // The refusal shows as an error on the field itself.
        assertNotNull(lastName.error)
        // Gives any save request time to reach the service before checking that the stored last
        // name is still Tester.
        Thread.sleep(300)
        assertEquals("Tester", member()["lastName"].asString)
    }

    @Test
    fun privacySwitchIsStored() {
        val screen = Robolectric.buildActivity(SelectPrivacyActivity::class.java, SelectPrivacyActivity.createIntent(host)).setup().get()
        val visible = screen.findViewById<Switch>(R.id.switch_visibility)
        waitFor { screen.findViewById<android.view.View>(R.id.content).takeIf { it.visibility == android.view.View.VISIBLE } }
        // Set pressed before the change, as a real touch would leave it.
        visible.isPressed = true
        visible.isChecked = true
        // Null until privacy is a JSON string equal to PUBLIC.
        waitFor { member()["privacy"]?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it == "PUBLIC" } }
    }

    /** Taps the toolbar action as the member does (its own click listener, not onOptionsItemSelected). */
    private fun menu(screen: AppCompatActivity, id: Int) {
        // Runs work posted by earlier steps before the action is triggered.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    }

    private fun pick(screen: AppCompatActivity, tag: String, index: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
        val list: ListView = dialog.listView
        // performItemClick needs a view for the row, so one is made from the adapter instead of
        // relying on the dialog's list having laid out its children.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

}
