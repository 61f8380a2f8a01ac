/*
 * Offers two flows for barcode check-in. checkIn builds a new facility repository for each call,
 * over the facility API client and local facility storage, and hands it the facility id and the
 * automatic flag. submit reads the member's profile, sets its barcode and saves it. A collector of
 * submit sees loading first, then success or error.
 */
package app.barcode

import android.content.Context
import app.delegates.BaseViewModel
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import facilityapi.FacilityApiClient
import facilityrepository.FacilityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Resource
import userapi.UserApiClient

/** Facility check-in by barcode: asks the club service for the member's code, or stores a typed one. */
class BarcodeViewModel : BaseViewModel() {

    fun checkIn(context: Context, facilityId: String, automatic: Boolean): Flow<Resource<BarcodeResponse>> =
        FacilityRepository(FacilityApiClient(context), FacilityStorage(context)).checkIn(facilityId, automatic)

    /** Stores [code] as the member's barcode. */
    fun submit(context: Context, facilityId: String, code: String): Flow<Resource<Unit>> = flow {
        emit(Resource.loading())
        emit(try {
            val api = UserApiClient(context)
            // The whole profile is read first and saved back with only the barcode changed. Every
            // other field goes back exactly as it was read.
            api.saveUserProfile(api.getUserProfile().apply { barcode = code })
            Resource.success(Unit)
        } catch (e: Exception) { Resource.error<Unit>(e) })
    }.flowOn(Dispatchers.IO)
}
