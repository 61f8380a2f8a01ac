package com.solnotor.mywellness.v2.features.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import scan.ScanFragment

/**
 * The scan screen, opened in the mode its caller asks for (request 80): hosts [ScanFragment] and ends with the
 * result the scanned code gives; a connected equipment first goes through [EquipmentConnectionActivity].
 */
class ScanActivity : AppCompatActivity() {
    private lateinit var viewModel: ScanViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ScanViewModel::class.java]
        viewModel.scanMode = ScanViewModel.ScanMode.values()[intent.getIntExtra("args_scan_mode", 0)]
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(container.id, ScanFragment()).commit()
        viewModel.result.observe(this) { (code, data) -> setResult(code, data); finish() }
        viewModel.connection.observe(this) {
            startActivityForResult(EquipmentConnectionActivity.createOtherIntent(this, it.attrId, true, viewModel.scanMode.ordinal), REQUEST_CONNECTION)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CONNECTION) { setResult(resultCode, data); finish() }
    }

    companion object {
        const val REQUEST_SCAN = 80
        private const val REQUEST_CONNECTION = 81

        @JvmStatic
        fun newIntent(context: Context, fromQuickAction: Boolean, mode: ScanViewModel.ScanMode): Intent =
            Intent(context, ScanActivity::class.java).setAction("scan")
                .putExtra("args_from_quick_action", fromQuickAction).putExtra("args_scan_mode", mode.ordinal)

        @JvmStatic
        fun start(activity: Activity, fromQuickAction: Boolean, mode: ScanViewModel.ScanMode) =
            activity.startActivityForResult(newIntent(activity, fromQuickAction, mode), REQUEST_SCAN)

        @JvmStatic
        fun startWithIntent(activity: Activity, fromQuickAction: Boolean, mode: ScanViewModel.ScanMode, source: Intent) =
            activity.startActivityForResult(newIntent(activity, fromQuickAction, mode).putExtras(source), REQUEST_SCAN)
    }
}
