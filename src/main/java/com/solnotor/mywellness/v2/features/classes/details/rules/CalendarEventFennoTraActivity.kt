/*
 * Shows a screen with a toolbar and a list whose rows come entirely from a FennoTraAdapter, and
 * closes itself when the toolbar's up button is pressed.
 */
package com.solnotor.mywellness.v2.features.classes.details.rules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import app.fennotra.FennoTraAdapter
import app.home.BaseActivity
import app.ui.extensions.getSecondaryColor
import com.solnotor.mywellness.fijisportclub.R

class CalendarEventFennoTraActivity : BaseActivity() {

    companion object {
        /**
         * The intent carries no extras, so this screen looks the same for every caller.
         */
        fun createIntent(context: Context) =
            Intent(context, CalendarEventFennoTraActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caledar_event_booking_rules)
        setupToolbar(
            findViewById(R.id.toolbar),
            statusBarColor = getSecondaryColor(),
            navigationIcon = true,
            showTitle = true,
            animateBackgroundColor = true
        )
        findViewById<RecyclerView>(R.id.recyclerRules).adapter =
            FennoTraAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This is the navigation icon enabled by setupToolbar; finishing returns to the
            // previous screen, and returning true consumes the event.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
