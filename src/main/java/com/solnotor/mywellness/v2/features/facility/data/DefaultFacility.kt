package com.solnotor.mywellness.v2.features.facility.data

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.factory.ReflectionFactory
import app.session.AppDataCleaner
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import config.Constants
import facilitychange.ChangeFacilityResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.JoinFacilityResult

/** After a join or a change, makes that facility the selected one. */
class DefaultFacility : FacilityInterface {
    override fun onSuccessJoinFacility(activity: Activity, withPrivacy: Boolean, profile: FacilityPublicProfile, result: JoinFacilityResult): LiveData<JoinFacilityResult>? =
        liveData(Dispatchers.Main) {
            ReflectionFactory.release() // the new club's home builds its own parts
            Constants.setFacility(profile.id, profile.name)
            FacilityStorage(activity).setSelectedFacility(Facility(id = profile.id, name = profile.name))
            emit(result)
        }

    /** The old club's data goes first (stored data, and the home parts cached for it), then the new club is stored. */
    override fun onSuccessChangeFacility(activity: Activity, result: ChangeFacilityResult): LiveData<ChangeFacilityResult> =
        liveData(Dispatchers.Main) {
            result.facility?.let {
                withContext(Dispatchers.IO) { AppDataCleaner.wipeAppData(activity, false) }
                ReflectionFactory.release()
                FacilityStorage(activity).setSelectedFacility(Facility(id = it.id, name = it.name))
                Constants.setFacility(it.id, it.name)
            }
            emit(result)
        }
}
