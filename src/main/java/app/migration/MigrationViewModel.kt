/*
 * Loads a facility's public profile on the IO dispatcher and emits the repository's Resource once.
 */
package app.migration

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.player.PlayerLibraryInfo
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import facilityapi.FacilityApiClient
import facilityrepository.FacilityRepository
import kotlinx.coroutines.Dispatchers
import resource.Resource

/** The store-migration sheet's data: the facility's public profile, which carries the store link. */
class MigrationViewModel : ViewModel() {
    /**
     * Each call builds a fresh LiveData and repository, so every call fetches again; the
     * repository gets the application context, not the caller's.
     */
    fun getFacilityLiveData(context: Context, facilityId: String): LiveData<Resource<FacilityPublicProfile>> =
        liveData(Dispatchers.IO) {
            val app = context.applicationContext
            emit(FacilityRepository(FacilityApiClient(app, PlayerLibraryInfo), FacilityStorage(app)).fetchProfile(facilityId, true))
        }
}
