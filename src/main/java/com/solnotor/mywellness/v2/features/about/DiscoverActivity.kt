/*
 * Shows a full-bleed discover page whose title, description and image arrive as intent extras.
 * createIntent turns the string resources into text while building the intent, so the activity
 * reads plain strings. onCreate inflates the binding, reads the extras, sets up the toolbar and
 * then fills the views. setupToolbar makes the status bar transparent and pushes the toolbar down
 * by the top inset so the image draws behind the bar. The up button closes the screen through
 * onOptionsItemSelected.
 */
package com.solnotor.mywellness.v2.features.about

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import app.binding.DiscoverBinding
import app.ui.util.ViewUtils

class DiscoverActivity : BaseActivity() {

    private lateinit var binding: DiscoverBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DiscoverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Get arguments
        val title = intent.getStringExtra("extra_discover_title")
        // A missing text extra gives null, which leaves that text view empty.
        val description = intent.getStringExtra("extra_discover_description")
        // With no image extra, the dashboard picture is shown.
        @DrawableRes val image = intent.getIntExtra("extra_discover_image", R.drawable.pic_discover_dashboard)
        // Setup
        setupToolbar()
        binding.textTitleDiscover.text = title
        binding.textDescriptionDiscover.text = description
        binding.imageDiscover.setImageResource(image)
    }

    private fun setupToolbar() {
        // Init
        setSupportActionBar(binding.toolbarDiscover)
        // Configure the support action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Custom back icon
        supportActionBar?.setHomeAsUpIndicator(ViewUtils.getTintedBackIcon(this, ContextCompat.getColor(this, R.color.accent_colour)))
        // Make the status bar transparent and draw behind it
        with(window) {
            // API Version check
            val sdkVersion = android.os.Build.VERSION.SDK_INT
            // The transparent status bar colour only applies together with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            statusBarColor = Color.TRANSPARENT
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // The layout-behind-status-bar flags are set only on API 23 and later, so older
            // devices lay content out below the bar.
            if (sdkVersion >= android.os.Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
        // Apply insets to toolbar
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarDiscover) { v, insets ->
            (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
            // The top inset becomes the toolbar's top margin, so a 24 px status bar moves it down
            // 24 px, and consuming the insets stops them reaching other views.
            insets.consumeSystemWindowInsets()
        }
        // An empty title leaves only the tinted back icon over the image.
        supportActionBar?.setTitle("")
        // Transparent background for header
        binding.toolbarDiscover.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up button enabled in setupToolbar.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Companion object for Intent creation,
     * Similar to Java static methods
     */

    companion object IntentFactory {
        // Intent creation method
        fun createIntent(context: Context, @StringRes title: Int, @StringRes description: Int, @DrawableRes image: Int, page: String): Intent {
            // Title and description are resolved here with getString, so those extras hold Strings
            // and match the getStringExtra calls in onCreate.
            return Intent(context, DiscoverActivity::class.java)
                    .putExtra("extra_discover_title", context.getString(title))
                    .putExtra("extra_discover_description", context.getString(description))
                    .putExtra("extra_discover_image", image)
                    .putExtra("extra_discover_page", page)
        }
    }
}
