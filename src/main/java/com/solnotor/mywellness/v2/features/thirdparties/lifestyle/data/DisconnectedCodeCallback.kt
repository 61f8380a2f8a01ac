/*
 * Result callback that reads the member's stored tracker setting and posts a true or false answer,
 * or the error message, into a MediatorLiveData the caller already observes.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data

import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.sdk.android.core.model.UserSettings
import resource.Resource
import resource.ResultCallback

/** Once the member is loaded, tells [result] whether [disconnectedLifestyleCode] is their active lifestyle tracker. */
class DisconnectedCodeCallback(
    private val result: MediatorLiveData<Resource<Boolean>>,
    private val disconnectedLifestyleCode: String
) : ResultCallback<UserSettings>() {

    override fun onSuccess(data: UserSettings) {
        // A missing settings map or key gives null, which never equals the non-null code, so the
        // answer is false. This uses setValue, so it must run on the main thread.
        result.value = Resource.success(data.settings?.get("mwc_active_lifestyle_tracker") == disconnectedLifestyleCode)
    }

    override fun onError(data: UserSettings?, message: String) {
        // The error carries no data, so observers only get the message.
        result.value = Resource.error(message, null)
    }
}
