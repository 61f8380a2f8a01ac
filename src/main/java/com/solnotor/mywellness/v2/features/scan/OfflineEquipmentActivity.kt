/*
 * Shows the offline-equipment screen and always finishes it with a result telling the caller
 * whether the member wants to retry.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.OfflineEquipmentBinding
import app.home.BaseActivity

/** The equipment found is offline: the member tries again (RESULT_OK) or closes (RESULT_CANCELED); both go back. */
class OfflineEquipmentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OfflineEquipmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setResult must come before finish so the caller receives RESULT_OK and can start the
        // scan again.
        binding.buttonTryAgain.setOnClickListener { setResult(RESULT_OK); finish() }
        // Closing gives RESULT_CANCELED explicitly, so the caller can tell it apart from a retry.
        binding.closeIcon.setOnClickListener { setResult(RESULT_CANCELED); finish() }
    }

    companion object {
        @JvmStatic fun createIntent(context: Context): Intent = Intent(context, OfflineEquipmentActivity::class.java)
    }
}
