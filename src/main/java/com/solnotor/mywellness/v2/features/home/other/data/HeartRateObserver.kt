package com.solnotor.mywellness.v2.features.home.other.data

import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.training.hr.UserHRDeviceActivity
import resource.ResultCallback

/**
 * More menu "heartRate": once the member's data has loaded, opens the heart rate monitor screen
 * (which shows the member and the paired monitor); a failed load shows the error.
 */
class HeartRateObserver(private val activity: AppCompatActivity) : ResultCallback<UserProfile>() {
    private var opened = false

    override fun onSuccess(data: UserProfile) {
        if (opened) return
        opened = true
        activity.startActivity(UserHRDeviceActivity.createIntent(activity))
    }

    override fun onError(data: UserProfile?, message: String) {
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show()
    }
}
