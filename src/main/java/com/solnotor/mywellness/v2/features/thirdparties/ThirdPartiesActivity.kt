/*
 * Hosts the third-party lifestyle and apps fragments inside one scroll view, with a toolbar and a
 * loading overlay. The view model's loading LiveData toggles the overlay, and its scrollRequest
 * pair scrolls to a point within the apps fragment. Activity results are passed on to the
 * lifestyle fragment, and after any result the apps list is refreshed.
 */
package com.solnotor.mywellness.v2.features.thirdparties

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.thirdparties.apps.ThirdPartiesAppsFragment
import com.solnotor.mywellness.v2.features.thirdparties.lifestyle.ThirdPartiesLifestyleFragment
import app.binding.ThirdPartiesBinding
import app.ui.util.ViewUtils
import viewmodel.ThirdPartiesViewModel
import kotlin.math.roundToInt

class ThirdPartiesActivity : BaseActivity() {

    private lateinit var binding: ThirdPartiesBinding

    /**
     * Created on first access, which happens in onCreate after super.onCreate has run.
     */
    private val viewModel: ThirdPartiesViewModel by lazy { ViewModelProvider(this).get(ThirdPartiesViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ThirdPartiesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.third_parties_title_account)

        // Observing with this activity as owner ties both observers to its lifecycle.
        viewModel.loading.observe(this, Observer<Boolean> { onLoadingChanged(it) })

        viewModel.scrollRequest.observe(this, Observer<Pair<Float, Float>> { onScrollRequested(it) })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Every resume scrolls back to the top, overriding any earlier scroll position.
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * A null value leaves the overlay as it is.
     */
    private fun onLoadingChanged(loading: Boolean?) {
        if (loading == true) ViewUtils.show(binding.loadingView)
        else if (loading == false) ViewUtils.hide(binding.loadingView)
    }

    private fun onScrollRequested(pair: Pair<Float, Float>) {
        // The offset is the apps fragment's y plus both pair values, rounded. For example, y 400f
        // with the pair (120.4f, 30f) gives 550.4, which rounds to 550.
        val offset: Int = (binding.otherappsFragment.y + pair.first + pair.second).roundToInt()
        binding.scrollView.smoothScrollTo(0, offset)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Fragments are looked up by container id, and a fragment that is not present is skipped.
        val lifeStyleFragment =
            findFragmentById(R.id.lifestyle_fragment) as ThirdPartiesLifestyleFragment?
        if (lifeStyleFragment != null) {
            lifeStyleFragment.onActivityResult(requestCode, resultCode, data)
        }
        val appsFragment =
            findFragmentById(R.id.otherapps_fragment) as ThirdPartiesAppsFragment?
        if (appsFragment != null) {
            // Runs for every result, whatever the request or result code.
            appsFragment.refreshApps()
        }
    }

    companion object {

        /**
         * Any Context can start the screen, since no extras are passed.
         */
        fun start(activity: Context) {
            activity.startActivity(Intent(activity, ThirdPartiesActivity::class.java))
        }
    }
}
