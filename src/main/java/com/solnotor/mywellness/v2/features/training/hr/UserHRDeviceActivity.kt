/*
 * Shows the user's heart rate monitor screen. It waits for both the profile and the device list
 * from UserHrDeviceViewModel, fills in the name and photo, and then reveals the content. A heart
 * rate monitor with a serial shows the cloud button and sets hrDeviceConnected, which is later
 * passed to removeDevice. The remove button asks for confirmation, then closes the screen on
 * success or shows an error dialog.
 */
package com.solnotor.mywellness.v2.features.training.hr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes
import app.binding.UserHrDeviceBinding
import dialogs.showConfirmDialog
import resource.dataOrNull
import resource.errorMessage
import hrdevice.UserHrDeviceViewModel
import app.ui.extensions.ImageLoader
import app.ui.extensions.showErrorDialog
import livedata.combine

class UserHRDeviceActivity : BaseActivity() {

    private lateinit var binding: UserHrDeviceBinding
    private val viewModel by viewModels<UserHrDeviceViewModel>()
    /**
     * Starts false and is only ever set to true, once a heart rate monitor with a serial is found;
     * removeDevice receives this value.
     */
    private var hrDeviceConnected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserHrDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)

        // The observer receives both resources as a pair, and the content stays behind the loading
        // view until an emission carries a profile.
        combine(viewModel.getProfile(this), viewModel.getDevices(this))
            .observe(this) { (profileResource, devicesResource) ->
                val profile = profileResource.dataOrNull()
                // A missing device list counts as empty, so no monitor is found and the cloud
                // button stays hidden.
                val devices = devicesResource.dataOrNull() ?: emptyList()
                if (profile != null) {
                    findViewById<TextView>(R.id.hrName).text = profile.name
                    if (!profile.imageUrl.isBlank()) {
                        ImageLoader.load(
                            findViewById<ImageView>(R.id.img_user),
                            profile.imageUrl
                        )
                    }
                    // Only the first heart rate monitor counts, and only when it has a serial
                    val hrDevice = devices.firstOrNull { it.info?.type == DeviceTypes.HeartRateMonitor }
                    if (hrDevice != null && !hrDevice.serial.isNullOrBlank()) {
                        hrDeviceConnected = true
                        binding.cloud.isVisible = true
                    }
                    binding.content.isVisible = true
                    binding.loading.isVisible = false
                } else {
                    // Any emission whose profile data is null shows the generic error dialog
                    // instead.
                    showErrorDialog(getString(R.string.common_error))
                }
            }

        // Loads the photo into the binding's image view whenever the profile resource has a
        // non-blank image URL.
        viewModel.getProfile(this).observe(this) {
            val imageUrl = it.dataOrNull()?.imageUrl
            if (!imageUrl.isNullOrBlank()) {
                ImageLoader.load(binding.imgUser, imageUrl)
            }
        }

        binding.removeHr.setOnClickListener {
            showConfirmDialog(
                R.string.hrmonitor_remove_title,
                R.string.hrmonitor_remove_message,
                R.string.common_ok,
                {
                    viewModel.removeDevice(this, hrDeviceConnected).observe(this) { resource ->
                        if (resource.dataOrNull() == true) {
                            finish()
                        } else {
                            showErrorDialog(
                                resource.errorMessage() ?: getString(R.string.common_error)
                            )
                        }
                    }
                },
                R.string.common_cancel
            )
        }
        // This click can only happen after a detected monitor with a serial has made the cloud
        // button visible.
        binding.cloud.setOnClickListener { UserHrDeviceDialog.show(this) }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, UserHRDeviceActivity::class.java)
    }
}
