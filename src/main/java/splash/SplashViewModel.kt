package splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.delegates.BaseViewModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import datasource.SessionDataSource
import device.DeviceUtils
import extensions.ignoreError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Resource
import session.SessionRepository

class SplashViewModel : BaseViewModel() {

	/**
	 * Obtains an instance of [SessionRepository] backed by a [SessionDataSource]
	 * @return a [SessionRepository] instance
	 */
	private fun obtainRepository(context: Context): SessionRepository {

		// Reuses the cached repository; the first call builds one on the application context, so
		// the passed context is not kept.
		return repository ?: synchronized(this) {
			repository ?: SessionRepository(SessionDataSource(context.applicationContext)).also {
				repository = it
			}
		}
	}

	@Volatile
	private var repository: SessionRepository? = null

	/**
	 * Starts the Google Fit sync when it is the active lifestyle tracker
	 * @return a LiveData that always emits true once the check is done
	 */
	fun checkThirdPartiesIntegration(context: Context): LiveData<Boolean> =
		liveData(Dispatchers.IO) {
			// If the settings, their custom properties or the tracker key are absent, no sync
			// starts.
			obtainIntegrationRepository(context).fetchSettings().ignoreError()
				?.customProperties?.get("mwc_active_lifestyle_tracker")?.let {
					if (it == context.getString(R.string.lifestyle_code_googlefit)) {
						obtainRepository(context).syncGoogleFit()
					}
				}
			// Emits true whether or not the sync ran, so observers can always continue.
			emit(true)
		}

	/**
	 * @loadFacilities gets a list of different facilities
	 * @return a LiveData [Resource] list of [Facility]
	 */
	fun loadFacilities(
		context: Context,
		chainId: String? = null,
		facilityType: FacilityType? = null
	): LiveData<Resource<List<Facility>>> {
		return obtainIntegrationRepository(context).getFacilities(chainId, facilityType)
	}

	/** Fetches the signed-in user's data again before navigating; emits whether it was stored. */
	fun syncUserData(context: Context): Flow<Boolean> =
		flow { emit(obtainRepository(context).syncUserData().also { if (it) DeviceUtils.markDataSynced(context) }) }.flowOn(Dispatchers.IO)
}
