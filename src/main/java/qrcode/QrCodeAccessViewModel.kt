/*
 * The screen first asks for the member's facility ids, then sends them with the scanned code to
 * the check. Each call builds its own ApiClient from the given context and wraps the request in
 * resourceLiveData.
 */
package qrcode

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import resource.Resource

/** Access check of a scanned (non-QR) code: the member's facilities, then the club service's answer for the code. */
class QrCodeAccessViewModel : ViewModel() {
    /**
     * Facilities without an id are dropped, so the list can be shorter than the clubs returned.
     */
    fun getFacilityIds(context: Context): LiveData<Resource<List<String>>> =
        resourceLiveData { ApiClient(context).get<List<Facility>>("user/clubs").mapNotNull { it.id } }

    fun checkAccessCode(context: Context, code: String, facilityIds: List<String>): LiveData<Resource<QrCodeAccessCodeResponse?>> =
        resourceLiveData { ApiClient(context).post<QrCodeAccessCodeResponse?>("user/accesscode/check", mapOf("code" to code, "facilityIds" to facilityIds)) }
}
