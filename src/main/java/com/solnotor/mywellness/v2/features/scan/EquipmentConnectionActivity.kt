/*
 * Shows which piece of equipment the user is connected to, can wait for a login confirmation, and
 * returns a result code to the caller. onCreate takes one of two paths: with the "other" extra it
 * loads the equipment list from ScanViewModel and picks the entry whose attrId matches the passed
 * attribute, and with the "login" extra it reads the name, id and image straight from the intent.
 * Without either extra it finishes at once. Both paths reach waitOrBind, which either binds right
 * away or starts a 10000 ms timeout. A local broadcast receiver, registered only between onResume
 * and onPause, ends the wait early on login or closes the screen on disconnect, and onDestroy
 * removes pending handler callbacks.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import app.broadcast.LocalBroadcastManagerHelper
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.scan.contents.SkillmillContentsActivity
import com.solnotor.mywellness.sdk.android.core.model.EquipmentLogin
import app.binding.EquipmentConnectionBinding
import equipment.Equipment
import app.ui.extensions.ImageLoader
import extensions.hide
import extensions.show

class EquipmentConnectionActivity : BaseActivity() {
    /**
     * Set from the intent on the login path, or forced on when no listed equipment matches the
     * attribute. In kiosk mode the track-result views appear at once and finishing sets no result.
     */
    private var isKiosk = false
    private var isSkillmill = false
    /**
     * When true, binding waits for the login broadcast or the timeout instead of happening in
     * waitOrBind.
     */
    private var waitForConnection = false
    private var connected = false
    private lateinit var binding: EquipmentConnectionBinding
    private val handler = Handler()
    private val connectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent?) {
            when (intent?.action) {
                "com.solnotor.mywellness.equipment.ACTION_DISCONNECT" -> {
                    // Result code 14 is also what onActionClicked returns after stopping the
                    // connection service.
                    setResult(14)
                    finish()
                }
                "com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT" -> {
                    // Cancelling the pending timeout stops onTimeout from binding a second time
                    // after this broadcast already has.
                    handler.removeCallbacks(timeoutRunnable)
                    connected = true
                    bindEquipment("")
                }
            }
        }
    }

    // Treats the equipment as connected when no login confirmation arrives in time
    private val timeoutRunnable = Runnable { onTimeout() }
    private val showTrackResultRunnable = Runnable { showTrackResultViews() }

    private fun onTimeout() {
        connected = true
        bindEquipment("")
    }

    private fun onActionClicked(equipmentId: String, view: View) {
        if (!isKiosk) {
            // Code 15 with the equipment id is returned only while the screen still waits and no
            // connection has arrived. Every other non-kiosk case stops EquipmentConnectionService
            // and returns 14.
            if (!connected && waitForConnection) {
                setResult(15, Intent().apply { putExtra("result_equipment_id", equipmentId) })
            } else {
                EquipmentConnectionService.stop(this)
                setResult(14)
            }
        }
        finish()
    }

    private fun showTrackResultViews() {
        binding.trackResultContainer.show()
        // Kiosk and Skillmill screens show the container without its caption.
        if (isKiosk || isSkillmill) {
            binding.trackResultCaption.hide()
        }
    }

    private fun showEquipment(equipmentId: String, name: String, image: String?) {
        binding.titleEquipment.text = String.format(getString(R.string.qrcode_equipment_connected), name)
        // A null or blank image hides the background overlay and falls back to the bundled
        // background drawable.
        if (!image.isNullOrBlank()) ImageLoader.load(binding.background, image) else {
            binding.backgroundOverlay.hide()
            binding.background.setImageResource(R.drawable.wizard_background_connection)
        }
        if (isSkillmill) {
            binding.skillmillVideoButton.setOnClickListener { onSkillmillClicked(it) }
            binding.skillmillVideoButton.show()
        }
        // Kiosk takes precedence over Skillmill when the instruction text is chosen.
        binding.message.setText(if (isKiosk) R.string.qrcode_kiosk_connected_message else if (isSkillmill) R.string.qrcode_skillmill_instructions else R.string.qrcode_equipment_instructions)
        waitOrBind(equipmentId)
    }

    private fun onSkillmillClicked(view: View) {
        SkillmillContentsActivity.start(this, true)
    }

    private fun waitOrBind(equipmentId: String) {
        // In waiting mode nothing is bound yet, and onTimeout or the login broadcast calls
        // bindEquipment later with an empty id. Otherwise binding happens now with the real id.
        if (waitForConnection) handler.postDelayed(timeoutRunnable, 10000L) else bindEquipment(equipmentId)
    }

    private val viewModel: ScanViewModel by lazy { ViewModelProvider(this)[ScanViewModel::class.java] }

    private fun bindEquipment(equipmentId: String) {
        binding.trackResultButton.setOnClickListener { onActionClicked(equipmentId, it) }
        // A confirmed connection, or no wait at all, gives the continue text and the connected
        // icon. Otherwise the not-connected title and instructions replace those set by
        // showEquipment.
        if (connected || !waitForConnection) {
            binding.trackResultButton.setText(R.string.common_continue)
            binding.icon.setImageResource(R.drawable.ic_equipment_connected)
        } else {
            binding.trackResultButton.setText(R.string.qr_code_track_your_result)
            binding.icon.setImageResource(R.drawable.ic_equipment_not_connected)
            binding.titleEquipment.setText(R.string.qrcode_equipment_notconnected)
            binding.message.setText(R.string.qrcode_equipment_notconnected_instructions)
        }
        // Kiosk shows the track-result views at once. Other modes show them after 10000 ms, a
        // delay that onDestroy cancels.
        if (isKiosk) showTrackResultRunnable.run() else handler.postDelayed(showTrackResultRunnable, 10000L)
        hideLoading()
        binding.pageContent.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EquipmentConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The int extra indexes ScanMode.values(), so the default 0 selects the first declared
        // mode and a value outside the enum's range throws.
        viewModel.scanMode = ScanViewModel.ScanMode.values()[intent.getIntExtra("args_scan_mode", 0)]
        waitForConnection = intent.getBooleanExtra("args_wait_for_connection", false)
        // Defaults to 0 when the intent carries no attribute, which matches no Skillmill check.
        val mcId = intent.getIntExtra(ATTR_EXTRA, 0)
        // Attribute 994 marks a Skillmill, except in classes and workout wall modes
        if (mcId == 994 && viewModel.scanMode != ScanViewModel.ScanMode.CLASSES && viewModel.scanMode != ScanViewModel.ScanMode.WORKOUT_WALL) {
            isSkillmill = true
        }
        when {
            // On the list path onLoading hides the page and shows the spinner, and bindEquipment
            // later hides the spinner and shows the page.
            intent.getBooleanExtra(OTHER_EXTRA, false) -> viewModel.getEquipments(this).observe(this, object : ResultCallback<List<Equipment>>() {
                override fun onError(data: List<Equipment>?, messageError: String) {
                    // An error that still carries data is handled as a success. Without data the
                    // screen goes on to bind with an empty id.
                    if (data != null) {
                        onSuccess(data)
                    } else {
                        waitOrBind("")
                    }
                }

                override fun onLoading() {
                    binding.pageContent.hide()
                    showLoading()
                }

                override fun onSuccess(data: List<Equipment>) {
                    val equipment = data.find { it.attrId == mcId }
                    if (equipment != null) showEquipment(equipment.id, equipment.name, equipment.imageUrl)
                    else {
                        // No equipment matched the attribute, so the screen switches to kiosk mode
                        // with an empty id.
                        isKiosk = true
                        waitOrBind("")
                    }
                }
            })
            intent.getBooleanExtra(LOGIN_EXTRA, false) -> {
                isKiosk = intent.getBooleanExtra(KIOSK_EXTRA, false)
                // A missing id or name becomes an empty string, while a missing image stays null,
                // which showEquipment treats as blank.
                showEquipment(intent.getStringExtra(ID_EXTRA) ?: "", intent.getStringExtra(NAME_EXTRA) ?: "", intent.getStringExtra(IMAGE_EXTRA))
            }
            else -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both actions share one receiver, and broadcasts sent while the activity is paused are
        // not received.
        LocalBroadcastManagerHelper.getInstance(this).registerReceiver(connectionReceiver, IntentFilter("com.solnotor.mywellness.equipment.ACTION_DISCONNECT").apply { addAction("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT") })
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManagerHelper.getInstance(this).unregisterReceiver(connectionReceiver)
    }

    override fun onDestroy() {
        // Removing both runnables stops delayed binding or view changes from running after the
        // activity is destroyed.
        handler.removeCallbacks(timeoutRunnable)
        handler.removeCallbacks(showTrackResultRunnable)
        super.onDestroy()
    }

    companion object {
        private const val LOGIN_EXTRA = "login"
        private const val NAME_EXTRA = "name"
        private const val ID_EXTRA = "id"
        private const val ATTR_EXTRA = "attr"
        private const val IMAGE_EXTRA = "image"
        private const val KIOSK_EXTRA = "isKiosk"
        private const val OTHER_EXTRA = "other"

        /**
         * equipmentCode is parsed with toInt, so a non-numeric code throws NumberFormatException
         * before the intent is built.
         */
        fun createLoginIntent(context: Context, login: EquipmentLogin, waitForConnection: Boolean, scanMode: Int): Intent = Intent(context, EquipmentConnectionActivity::class.java)
                .putExtra(LOGIN_EXTRA, true)
                .putExtra(ATTR_EXTRA, login.equipmentCode.toInt())
                .putExtra(NAME_EXTRA, login.name)
                .putExtra(KIOSK_EXTRA, login.isKiosk)
                .putExtra(IMAGE_EXTRA, login.image)
                .putExtra(ID_EXTRA, login.id)
                .putExtra("args_wait_for_connection", waitForConnection)
                .putExtra("args_scan_mode", scanMode)

        /**
         * Carries only the attribute, so the name, id and image come from the equipment list in
         * onCreate.
         */
        fun createOtherIntent(context: Context, attrId: Int, waitForConnection: Boolean, scanMode: Int): Intent = Intent(context, EquipmentConnectionActivity::class.java)
                .putExtra(OTHER_EXTRA, true)
                .putExtra(ATTR_EXTRA, attrId)
                .putExtra("args_wait_for_connection", waitForConnection)
                .putExtra("args_scan_mode", scanMode)
    }
}
