package paymentsdata

import android.content.Context
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource

/** Products, payment methods, coupons and purchases of the club service's payments area. */
class PaymentsRepository(context: Context, private val api: ApiClient = ApiClient(context)) {

    private suspend fun <T> call(block: () -> T): Resource<T> = withContext(Dispatchers.IO) {
        try { Resource.success(block()) } catch (e: Exception) { Resource.error<T>(e) }
    }

    /** Checks [code] against [productId]; an unknown or unusable code answers with its error type as message. */
    suspend fun prevalidateCoupon(code: String, productId: String): Resource<CouponsPrevalidateResponse> =
        call { api.post<CouponsPrevalidateResponse>("payments/coupons/prevalidate", mapOf("code" to code, "productId" to productId)) }
}
