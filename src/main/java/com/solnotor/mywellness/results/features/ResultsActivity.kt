/*
 * Hosts one ResultsFragment in the layout's container view and attaches it in onCreate after the
 * content view is set.
 */
package com.solnotor.mywellness.results.features

import android.os.Bundle
import modules.ModuleActivity
import com.solnotor.mywellness.fijisportclub.results.R

class ResultsActivity : ModuleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_results)
        setFragment(ResultsFragment(), R.id.container)
    }
}
