package paymentsdata

import android.content.Context
import app.network.ApiClient
import com.google.gson.JsonObject
import config.Constants
import java.net.URLEncoder
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import app.payments.data.model.Product
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource

/** Products, payment methods, coupons and purchases of the club service's payments area. */
class PaymentsRepository(context: Context, private val api: ApiClient = ApiClient(context)) {

    private suspend fun <T> call(block: () -> T): Resource<T> = withContext(Dispatchers.IO) {
        try { Resource.success(block()) } catch (e: Exception) { Resource.error<T>(e) }
    }

    /** Whether the club service has payments switched on for [facilityId] (the selected facility by default). */
    suspend fun isPaymentsEnabled(facilityId: String = Constants.SELECTED_FACILITY_ID): Resource<Boolean> =
        call { api.get<JsonObject>("payments/enabled?facilityId=" + URLEncoder.encode(facilityId, "UTF-8")).get("value").asBoolean }

    /** Checks [code] against [productId]; an unknown or unusable code answers with its error type as message. */
    suspend fun prevalidateCoupon(code: String, productId: String): Resource<CouponsPrevalidateResponse> =
        call { api.post<CouponsPrevalidateResponse>("payments/coupons/prevalidate", mapOf("code" to code, "productId" to productId)) }

    /**
     * The selected facility's products from [startIndex] (inclusive) to [endIndex] (exclusive), at most
     * [pageSize], whose status is one of [status] (comma list, e.g. "PAID,TRIAL"); [executionMode],
     * [physicalActivityId], [entityType] and [isPackage] narrow the list when not null.
     */
    suspend fun retrieveProducts(
        executionMode: ExecutionMode?, physicalActivityId: String?, entityType: EntityType?, isPackage: Boolean?,
        startIndex: Int, endIndex: Int, pageSize: Int, status: String
    ): Resource<List<Product>> = call {
        val q = linkedMapOf(
            "facilityId" to Constants.SELECTED_FACILITY_ID, "from" to "$startIndex", "to" to "${minOf(endIndex, startIndex + pageSize)}",
            "status" to status, "executionMode" to executionMode?.name, "entityType" to entityType?.name,
            "physicalActivityId" to physicalActivityId, "isPackage" to isPackage?.toString()
        ).mapNotNull { (k, v) -> v?.let { k + "=" + URLEncoder.encode(it, "UTF-8") } }.joinToString("&")
        api.get<List<Product>>("payments/products?$q")
    }
}
