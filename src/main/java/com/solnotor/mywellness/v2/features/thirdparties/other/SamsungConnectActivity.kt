/*
 * Screen with a single button. A tap asks SamsungHealthHelper to connect, a toast shows the
 * outcome, and the screen closes itself only on success. The toolbar's up arrow works as back.
 */
package com.solnotor.mywellness.v2.features.thirdparties.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import app.binding.SamsungConnectBinding
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.shared.integrations.SamsungHealthHelper

/** Samsung Health connect screen (More menu): the connect button asks Samsung Health for its permissions. */
class SamsungConnectActivity : BaseActivity() {

    companion object {
        /**
         * Carries no extras; the screen needs no input.
         */
        fun newIntent(context: Context): Intent = Intent(context, SamsungConnectActivity::class.java)
    }

    private lateinit var binding: SamsungConnectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SamsungConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title goes on the collapsing toolbar, which draws it above the toolbar set as the
        // action bar.
        binding.collapsingToolbar.title = getString(R.string.samsung_connect_title)
        binding.connectButton.setOnClickListener {
            // Each tap builds a new helper and observes its LiveData with this activity as owner,
            // so the results stop arriving once the activity is destroyed.
            SamsungHealthHelper(this).connect(this).observe(this) { result ->
                val connected = result is SamsungHealthHelper.ConnectResult.Success
                Toast.makeText(this, if (connected) R.string.samsung_health_connected else R.string.samsung_health_error, Toast.LENGTH_SHORT).show()
                // On failure the screen stays open so the button can be tried again.
                if (connected) finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate acts like back. Other items go to the superclass.
        if (item.itemId == android.R.id.home) { onBackPressed(); return true }
        return super.onOptionsItemSelected(item)
    }
}
