package com.solnotor.mywellness.v2.features.auth.logout.data

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.analytics.Analytics
import config.Constants
import resource.Resource

/** Forgets the facility chosen in this session before the sign-out; the session itself ends in LogoutViewModel. */
class DefaultLogout : LogoutInterface {
    override fun performLogout(activity: Activity): LiveData<Resource<Boolean>> = liveData {
        Analytics.getInstance().logEvent("logout")
        Constants.reset()
        emit(Resource.success(true))
    }
}
