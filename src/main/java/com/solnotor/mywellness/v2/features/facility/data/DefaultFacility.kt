package com.solnotor.mywellness.v2.features.facility.data

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import config.Constants
import kotlinx.coroutines.Dispatchers
import model.JoinFacilityResult

/** After a join, makes the joined facility the selected one. */
class DefaultFacility : FacilityInterface {
    override fun onSuccessJoinFacility(activity: Activity, withPrivacy: Boolean, profile: FacilityPublicProfile, result: JoinFacilityResult): LiveData<JoinFacilityResult>? =
        liveData(Dispatchers.Main) {
            Constants.setFacility(profile.id, profile.name)
            FacilityStorage(activity).setSelectedFacility(Facility(id = profile.id, name = profile.name))
            emit(result)
        }
}
