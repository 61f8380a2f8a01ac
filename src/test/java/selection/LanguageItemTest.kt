/*
 * Puts a bare RecyclerView as the whole content of an empty activity and fills it through a
 * FastItemAdapter, first with language rows and then, in the same list, with time zone rows. Each
 * createItems call gets the whole list plus the id of the member's choice, and only the row whose
 * id matches gets an end drawable beside its text. After each fill the main looper runs and the
 * list is measured and laid out by hand, so its view holders exist before they are looked up.
 */
package selection

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.fijisportclub.R
import localization.Language
import localization.Timezone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageItemTest {

    @Test
    fun thePickerMarksOnlyTheMembersLanguageAndTimeZone() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val languages = FastItemAdapter<LanguageItem>()
        list.adapter = languages
        // The second argument is the chosen id: 2 matches Français, so that row is marked and
        // English, id 1, is not.
        languages.set(LanguageItem.createItems(listOf(Language(1, "English"), Language(2, "Français")), 2))
        shadowOf(Looper.getMainLooper()).idle()
        // measure(0, 0) is an UNSPECIFIED spec; the 1000 by 1000 layout gives both rows room, and
        // without it findViewHolderForAdapterPosition gives null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)

        assertEquals(2, languages.itemCount)
        val english = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.language)
        val french = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.language)
        assertEquals("English", english.text.toString())
        // Index 2 of compoundDrawablesRelative is the end drawable (start, top, end, bottom).
        assertNull(english.compoundDrawablesRelative[2])
        assertNotNull(french.compoundDrawablesRelative[2])

        // The time zone picker uses the same row: only the member's zone is marked.
        val zones = FastItemAdapter<TimezoneItem>()
        // Replacing the adapter drops the language rows, so the layout below binds time zone rows
        // at the same positions.
        list.adapter = zones
        zones.set(TimezoneItem.createItems(listOf(Timezone(7, "Pacific/Fiji"), Timezone(8, "UTC")), 8))
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val fiji = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.language)
        assertEquals("Pacific/Fiji", fiji.text.toString())
        assertNull(fiji.compoundDrawablesRelative[2])
        // UTC has id 8, the chosen one, so the second row carries the mark.
        assertNotNull(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.language).compoundDrawablesRelative[2])
    }
}
