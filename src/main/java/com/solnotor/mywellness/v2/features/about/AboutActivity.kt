/*
 * Shows the about screen: onCreate sets the layout, wraps the root layout in a ThemeApplier, then
 * sets up the toolbar. The applier must exist before setupToolbar runs because it themes the
 * toolbar.
 */
package com.solnotor.mywellness.v2.features.about

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import app.delegates.ThemeApplier

/**
 * About Activity
 */

class AboutActivity : BaseActivity() {
    /**
     * Assigned in onCreate, so reading it earlier throws.
     */
    private lateinit var lightDarkUtils : ThemeApplier

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // Light/Dark utils
        lightDarkUtils = ThemeApplier(this, findViewById<ViewGroup>(R.id.layoutAbout))
        // Toolbar init
        setupToolbar()
    }

    /**
     * The same toolbar is looked up three times, and its title is set last, after theming.
     */
    private fun setupToolbar() {
        // Set support action bar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarAbout))
        // Configure the support action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Set light/dark theme for toolbar
        lightDarkUtils.applyToolbarTheme(findViewById<Toolbar>(R.id.toolbarAbout))
        // Set title
        findViewById<Toolbar>(R.id.toolbarAbout).title = getString(R.string.about_about_title)
    }
}
