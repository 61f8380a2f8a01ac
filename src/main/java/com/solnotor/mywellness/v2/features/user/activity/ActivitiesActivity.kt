/*
 * Shows a searchable list of physical activities, split into sections, and opens
 * AddActivityActivity when one is picked. onCreate wires two adapter callbacks. A section tap
 * resets PagingHelper and loads that section only when viewModel.shouldLoad allows it. An item tap
 * starts AddActivityActivity with request code 30. Live data from the view model fills the list
 * and drives the loading spinner, and text typed in the toolbar search box goes to the view model.
 * A RESULT_OK from AddActivityActivity is passed on to this screen's caller, and this screen then
 * closes.
 */
package com.solnotor.mywellness.v2.features.user.activity

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import app.binding.ActivitiesBinding
import app.ui.extensions.getSecondaryColor
import app.ui.extensions.setCloseIcon
import app.ui.extensions.setupSearchToolbar
import paging.PagingHelper

class ActivitiesActivity: BaseActivity() {

    /**
     * newQuickActionIntent builds on the plain intent by adding the flag that handleQuickAction
     * reads and the "addactivity" action.
     */
    companion object Launcher {
        fun newIntent(context: Context) = Intent(context, ActivitiesActivity::class.java)

        fun newQuickActionIntent(context: Context) = newIntent(context)
            .putExtra("args_from_quick_action", true)
            .setAction("addactivity")
    }

    private val viewModel by lazy { ViewModelProvider(this)[ActivitiesViewModel::class.java] }
    private lateinit var binding: ActivitiesBinding
    private lateinit var pagingHelper: PagingHelper

    private fun handleQuickAction() {
        // The flag defaults to false, so intents built by newIntent log no event.
        if(intent.getBooleanExtra("args_from_quick_action", false)) {
            // This activity has been launched from the quickaction menu. Send quickaction event
            Analytics.getInstance().logEvent("quickAction", mapOf("name" to 1))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 30 is the request code used to start AddActivityActivity
        if (requestCode == 30 && resultCode == RESULT_OK) {
            // This forwards the same data Intent that AddActivityActivity returned, so the screen
            // that opened this list gets the added activity's result directly.
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // While viewModel.canGoBack() is true, back resets paging and keeps the screen open; the
        // activity closes only once it returns false.
        if (viewModel.canGoBack()) {
            pagingHelper.reset()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup toolbar
        setupToolbarDefaultTint(binding.toolbar.toolbar, true, true, true)
        supportActionBar?.title = getString(R.string.record_activity_title)
        supportActionBar?.setCloseIcon(this)

        handleQuickAction()

        // The swipe gesture is off; swipeRefresh serves only as the loading indicator set by
        // loadingLiveData below.
        binding.swipeRefresh.isEnabled = false

        // pagingHelper is lateinit, so it must be assigned before the adapter callbacks or
        // onBackPressed can use it.
        pagingHelper = PagingHelper(binding.recyclerView)

        val adapter = ActivitiesAdapter(
            { section ->
                pagingHelper.reset()
                // section.key decides whether the section still needs loading; once marked loaded,
                // later taps only reset paging.
                if (viewModel.shouldLoad(section.key)) {
                    pagingHelper.loadSection { viewModel.markLoaded(section.key) }
                    viewModel.markLoaded(section.key)
                }
            },
            { physicalActivity -> startActivityForResult(AddActivityActivity.Launcher.createIntent(this@ActivitiesActivity, physicalActivity.physicalActivityId), 30) }
        )
        binding.recyclerView.adapter = adapter

        viewModel.loadingLiveData().observe(this) {
            binding.swipeRefresh.isRefreshing = it
        }

        viewModel.activitiesLiveData().observe(this) {
            adapter.setItems(it)
            // Paging is refreshed after every new item list so that it matches what the adapter
            // now shows.
            pagingHelper.refresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val color = this.getSecondaryColor()
        val queryTextListener = object : SearchView.OnQueryTextListener {
            // Each listener returns the view model's result as the "handled" flag for the
            // SearchView.
            override fun onQueryTextChange(newText: String): Boolean                        = viewModel.changeQuery(newText)
            override fun onQueryTextSubmit(query: String): Boolean                          = viewModel.submitQuery(query)
        }
        // If setupSearchToolbar returns null, no listener is attached and typing in search has no
        // effect.
        menu.setupSearchToolbar(R.id.search, color, binding.toolbar.toolbar)?.setOnQueryTextListener(queryTextListener)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar close/up button goes through onBackPressed, so it follows the same
        // paging-reset rule as the back key.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
