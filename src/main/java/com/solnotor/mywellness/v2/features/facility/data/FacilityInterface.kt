/*
 * The contract that DefaultFacility fulfils: hooks that run after a facility join or change
 * succeeds, each handing the result back through LiveData.
 */
package com.solnotor.mywellness.v2.features.facility.data

import android.app.Activity
import androidx.lifecycle.LiveData
import facilitychange.ChangeFacilityResult
import app.factory.BaseInterface
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import model.JoinFacilityResult

interface FacilityInterface : BaseInterface {
    /**
     * Unlike the change hook, this one may return null.
     */
    fun onSuccessJoinFacility(activity: Activity, withPrivacy: Boolean, profile: FacilityPublicProfile, result: JoinFacilityResult): LiveData<JoinFacilityResult>?

    /** Makes the changed facility the selected one on this device. */
    fun onSuccessChangeFacility(activity: Activity, result: ChangeFacilityResult): LiveData<ChangeFacilityResult>
}
