/*
 * Static information screen: onCreate inflates the zones layout and sets up the toolbar and its
 * title. Choosing the home item closes the screen.
 */
package com.solnotor.mywellness.hr.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R

/** Explains the heart-rate zones a strap's readings are shown in (opened from "learn more" links). */
class HrZonesDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hr_zones_info)
        setupToolbarDefaultTint(findViewById<Toolbar>(R.id.toolbar), true, true, true)
        supportActionBar?.setTitle(R.string.hr_zones_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home, and finish returns to whichever
        // screen opened this one.
        if (item.itemId == android.R.id.home) { finish(); return true }
        return super.onOptionsItemSelected(item)
    }
}
