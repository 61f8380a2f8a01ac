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
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Customer
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentState
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import products.ProductInterval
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

    private fun facilityQuery() = "facilityId=" + URLEncoder.encode(Constants.SELECTED_FACILITY_ID, "UTF-8")

    /** One product of the catalogue with its limits, expiry and purchase cap. */
    suspend fun fetchProductInfo(id: String): Resource<Product> =
        call { api.get<Product>("payments/products/" + URLEncoder.encode(id, "UTF-8")) }

    /** The member's saved payment methods at the selected facility. */
    suspend fun fetchPaymentMethods(): Resource<List<CustomerPaymentMethod>> =
        call { api.get<List<CustomerPaymentMethod>>("payments/methods?" + facilityQuery()) }

    /** The payment types the selected facility's cart accepts. */
    suspend fun fetchCartRules(): Resource<List<CartRule>> =
        call { api.get<List<CartRule>>("payments/cartrules?" + facilityQuery()) }

    /** The selected facility's payment-provider account and its capabilities. */
    suspend fun fetchConnectedAccountInfo(): Resource<ConnectedAccountInfo> =
        call { api.get<ConnectedAccountInfo>("payments/account?" + facilityQuery()) }

    /** The member as a customer of the selected facility's provider account (created on first use). */
    suspend fun fetchCustomer(): Resource<Customer> =
        call { api.get<Customer>("payments/customer?" + facilityQuery()) }

    /** Gets free products [productIds] without payment; the service stores the purchase. True when done. */
    suspend fun redeemProducts(productIds: List<String>): Resource<Boolean> =
        call { api.post<JsonObject>("payments/redeem", mapOf("productIds" to productIds)).get("value").asBoolean }

    /** Opens a checkout for [productIds]: the service creates an unpaid payment and answers the provider session. */
    suspend fun checkout(
        productIds: List<String>, type: PaymentType, price: String, paymentMethods: List<String>,
        redirectSuccessUrl: String, redirectFailureUrl: String, customerId: String, cartRule: String?,
        firstName: String?, lastName: String?, userName: String?, preserve: Boolean, referenceId: String?
    ): Resource<CheckoutPrepareResponse> = call {
        api.post<CheckoutPrepareResponse>("payments/checkout", mapOf(
            "facilityId" to Constants.SELECTED_FACILITY_ID, "productIds" to productIds, "type" to type.value, "price" to price,
            "paymentMethods" to paymentMethods, "redirectSuccessUrl" to redirectSuccessUrl, "redirectFailureUrl" to redirectFailureUrl,
            "customerId" to customerId, "cartRule" to cartRule, "firstName" to firstName, "lastName" to lastName,
            "userName" to userName, "preserve" to preserve, "referenceId" to referenceId
        ))
    }

    /** The member's own purchase [purchaseId]: the credit pack or subscription, its validity or next renewal. */
    suspend fun fetchPurchase(purchaseId: String): Resource<ProductInterval> =
        call { api.get<ProductInterval>("payments/purchases/" + URLEncoder.encode(purchaseId, "UTF-8")) }

    /** The state of checkout payment [paymentId] ("unpaid" / "paid"). */
    suspend fun fetchPaymentState(paymentId: String): Resource<PaymentState> =
        call { api.get<PaymentState>("payments/payments/" + URLEncoder.encode(paymentId, "UTF-8")) }

    /** us: the member's purchases at the selected facility, newest first, each as [fetchPurchase] reads it. */
    suspend fun fetchPurchases(): Resource<List<ProductInterval>> = call {
        api.get<List<JsonObject>>("payments/purchases")
            .filter { it.get("facilityId")?.asString == Constants.SELECTED_FACILITY_ID }
            .map { api.get<ProductInterval>("payments/purchases/" + URLEncoder.encode(it.get("id").asString, "UTF-8")) }
    }

    /** The member's credit packs at the selected facility, each with the credits consumed from it when [withUnits]. */
    suspend fun getCreditPurchases(withUnits: Boolean): Resource<List<model.Purchase>> = call {
        api.get<List<JsonObject>>("payments/purchases")
            .filter { it.get("facilityId")?.asString == Constants.SELECTED_FACILITY_ID }
            .map { creditPurchase(it, withUnits) }
            .filter { it.interval?.isCredit == true }
    }

    /** The member's purchase [purchaseId] with the credits consumed from it when [withUnits]. */
    suspend fun getPackageSpent(purchaseId: String, withUnits: Boolean): Resource<model.Purchase> = call {
        val record = api.get<List<JsonObject>>("payments/purchases").firstOrNull { it.get("id")?.asString == purchaseId }
            ?: throw IllegalArgumentException("no purchase $purchaseId")
        creditPurchase(record, withUnits)
    }

    private fun creditPurchase(record: JsonObject, withUnits: Boolean) = model.Purchase(
        api.get<ProductInterval>("payments/purchases/" + URLEncoder.encode(record.get("id").asString, "UTF-8")),
        if (withUnits) record.getAsJsonArray("units")?.map { model.UnitDetails(it.asJsonObject.get("consumedOn")?.asString) }.orEmpty() else null
    )

    /** The id of the member's latest purchase of product [productId] (empty when none). */
    suspend fun fetchLatestPurchaseId(productId: String): Resource<String> = call {
        api.get<List<JsonObject>>("payments/purchases?productId=" + URLEncoder.encode(productId, "UTF-8"))
            .firstOrNull()?.get("id")?.asString.orEmpty()
    }
}
