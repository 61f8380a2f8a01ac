/*
 * Hosts the scan fragment and turns what the shared view model posts into this screen's result.
 * The mode arrives as an enum ordinal in the intent. When the view model posts a finished result,
 * the screen ends at once. When it posts an equipment to connect with, the member's profile is
 * fetched, the member is logged in on the equipment, and the connection screen opens under request
 * 81. That screen's answer stops the equipment scan and is handed back unchanged as this screen's
 * result.
 */
package com.solnotor.mywellness.v2.features.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import api.ChallengeApi
import app.player.PlayerLibraryInfo
import app.repository.UserRepository2
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.sdk.btlelogin.TGEquipmentConnectionsManager
import resource.ResultCallback
import scan.ScanFragment
import user.UserData

/**
 * The scan screen, opened in the mode its caller asks for (request 80): hosts [ScanFragment] and ends with the
 * result the scanned code gives; a connected equipment first goes through [EquipmentConnectionActivity].
 */
class ScanActivity : AppCompatActivity() {
    private lateinit var viewModel: ScanViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the view model and its scanMode survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[ScanViewModel::class.java]
        // The extra holds the ordinal written by newIntent. A missing extra gives 0, which is ALL.
        // An ordinal outside the enum's range would throw here.
        viewModel.scanMode = ScanViewModel.ScanMode.values()[intent.getIntExtra("args_scan_mode", 0)]
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one with its state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(container.id, ScanFragment()).commit()
        // Any pair posted to result ends the screen, with that code and that data.
        viewModel.result.observe(this) { (code, data) -> setResult(code, data); finish() }
        viewModel.connection.observe(this) { equipment ->
            // The member is logged in on the equipment with their profile's data; the connection screen waits for the login.
            UserRepository2(this, UserStorage(this), ChallengeApi(this, PlayerLibraryInfo)).getUserProfile(false).observe(this, object : ResultCallback<UserProfile>() {
                // The profile's data is what the equipment receives for the login.
                override fun onSuccess(data: UserProfile) = loginOnEquipment(data)

                // The connection screen gets the equipment's attrId, true and the scan mode
                // ordinal. Its answer comes back under REQUEST_CONNECTION.
                override fun onFetchComplete() =
                    startActivityForResult(EquipmentConnectionActivity.createOtherIntent(this@ScanActivity, equipment.attrId, true, viewModel.scanMode.ordinal), REQUEST_CONNECTION)
            })
        }
    }

    /** Scans for the equipment in range and logs the member in on it, as the rower scan does; the equipment then reports the login. */
    private fun loginOnEquipment(profile: UserProfile) = TGEquipmentConnectionsManager.getInstance().run {
        initialize(this@ScanActivity, true)
        // Missing values fall back to defaults: an age of 0 counts as 20 and a missing weight as
        // 70. For example, age 0 with no weight sends age 20 and weight 70f. The male flag is true
        // only for GenderTypes.M.
        setUserData(UserData.builder().male(GenderTypes.M == profile.gender).height(profile.height).age(if (profile.age != 0) profile.age else 20)
            .weight(profile.weight?.value?.toFloat() ?: 70f).build())
        startScan()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the connection request is handled: the scan started by loginOnEquipment is stopped,
        // and that screen's code and data become this screen's result. Other request codes only
        // reach the super call.
        if (requestCode == REQUEST_CONNECTION) { TGEquipmentConnectionsManager.getInstance().stopScan(false); setResult(resultCode, data); finish() }
    }

    companion object {
        /**
         * Callers match this code in their own onActivityResult to read the scan outcome.
         */
        const val REQUEST_SCAN = 80
        private const val REQUEST_CONNECTION = 81

        @JvmStatic
        fun newIntent(context: Context, fromQuickAction: Boolean, mode: ScanViewModel.ScanMode): Intent =
            Intent(context, ScanActivity::class.java).setAction("scan")
                .putExtra("args_from_quick_action", fromQuickAction).putExtra("args_scan_mode", mode.ordinal)

        @JvmStatic
        fun start(activity: Activity, fromQuickAction: Boolean, mode: ScanViewModel.ScanMode) =
            activity.startActivityForResult(newIntent(activity, fromQuickAction, mode), REQUEST_SCAN)

        /**
         * The source's extras are copied in after newIntent's own. A source extra with the same
         * key, such as args_scan_mode, therefore replaces the value set from the parameters.
         */
        @JvmStatic
        fun startWithIntent(activity: Activity, fromQuickAction: Boolean, mode: ScanViewModel.ScanMode, source: Intent) =
            activity.startActivityForResult(newIntent(activity, fromQuickAction, mode).putExtras(source), REQUEST_SCAN)
    }
}
