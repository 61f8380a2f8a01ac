/*
 * Declares the sign-out step: performLogout receives the current activity and reports the outcome
 * as LiveData.
 */
package com.solnotor.mywellness.v2.features.auth.logout.data

import android.app.Activity
import androidx.lifecycle.LiveData
import app.factory.BaseInterface
import resource.Resource

interface LogoutInterface : BaseInterface {
    fun performLogout(activity: Activity): LiveData<Resource<Boolean>>
}
