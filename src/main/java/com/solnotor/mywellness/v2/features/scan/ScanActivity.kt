package com.solnotor.mywellness.v2.features.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/** The scan screen, opened in the mode its caller asks for. */
class ScanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[ScanViewModel::class.java]
        viewModel.scanMode = ScanViewModel.ScanMode.values()[intent.getIntExtra("args_scan_mode", 0)]
        setContentView(TextView(this).apply { text = viewModel.scanMode.name; setPadding(48, 48, 48, 48) })
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, fromQuickAction: Boolean, mode: ScanViewModel.ScanMode): Intent =
            Intent(context, ScanActivity::class.java).setAction("scan")
                .putExtra("args_from_quick_action", fromQuickAction).putExtra("args_scan_mode", mode.ordinal)

        @JvmStatic
        fun start(activity: Activity, fromQuickAction: Boolean, mode: ScanViewModel.ScanMode) =
            activity.startActivity(newIntent(activity, fromQuickAction, mode))

        @JvmStatic
        fun startWithIntent(activity: Activity, fromQuickAction: Boolean, mode: ScanViewModel.ScanMode, source: Intent) =
            activity.startActivity(newIntent(activity, fromQuickAction, mode).putExtras(source))
    }
}
