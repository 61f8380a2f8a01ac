/*
 * Result callback for the loaded UserSettings. It either answers at once or chains the
 * repository's tracker-selection request into the shared MediatorLiveData, so callers observe a
 * single LiveData for both outcomes.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import api.ChallengeApi
import app.repository.UserRepository2
import com.solnotor.mywellness.sdk.android.core.model.UserSettings
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import resource.Resource
import resource.ResultCallback

/**
 * Once the member is loaded, makes [lifestyleCode] their active lifestyle tracker and posts the answer to [result]
 * (already the selected one: success at once).
 */
class SelectLifestyleCallback(
    private val lifestyleCode: String,
    private val result: MediatorLiveData<Resource<Boolean>>,
    private val lifestylesApp: LifestylesAppsInterface,
    private val activity: FragmentActivity
) : ResultCallback<UserSettings>() {

    override fun onSuccess(data: UserSettings) {
        // Selecting the tracker already stored as mwc_active_lifestyle_tracker sends no request. A
        // null settings map falls through to the request.
        if (data.settings?.get("mwc_active_lifestyle_tracker") == lifestyleCode) {
            result.value = Resource.success(true)
            return
        }
        // A new repository is built for each call, with storage and API objects made from the
        // activity's application context.
        val repository = UserRepository2(activity, UserStorage(activity.applicationContext), ChallengeApi(activity.applicationContext))
        // The request's LiveData becomes a source of result, so each of its emissions, success or
        // error, is forwarded unchanged to the caller.
        result.addSource(repository.selectLifestyleTracker(lifestyleCode)) { result.value = it }
    }

    override fun onError(data: UserSettings?, message: String) {
        // The error carries the message and no data, the same as in DisconnectedCodeCallback.
        result.value = Resource.error(message, null)
    }
}
