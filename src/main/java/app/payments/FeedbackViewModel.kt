package app.payments

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.delegates.BaseViewModel
import app.payments.model.PurchaseDetails
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import products.ProductInterval
import resource.mapData
import resource.Resource
import resource.dataOrNull
import resource.errorMessage

/** Payments follow-up: the state of a checkout payment and the purchase it made. */
class FeedbackViewModel : BaseViewModel() {

    /**
     * Polls payment [paymentId] every [interval] ms, at most [MAX_POLLS] times, and emits once: the paid
     * payment, or an error Resource (no data) when it is still unpaid at the end or cannot be read.
     */
    fun getPaymentState(context: Context, paymentId: String, interval: Long): LiveData<Resource<PaymentState>> =
        liveData(Dispatchers.Main) {
            val repository = getPaymentsRepository(context)
            var last: Resource<PaymentState>? = null
            for (i in 0 until MAX_POLLS) {
                last = repository.fetchPaymentState(paymentId)
                if (last.dataOrNull()?.isPaid == true) return@liveData emit(last)
                delay(interval)
            }
            emit(Resource.error(last?.errorMessage() ?: "payment $paymentId not paid"))
        }

    /** The member's latest purchase of product [productId], with the product's name and price. */
    fun getPurchaseDetails(context: Context, productId: String): LiveData<Resource<PurchaseDetails>> =
        liveData(Dispatchers.Main) {
            val repository = getPaymentsRepository(context)
            val product = repository.fetchProductInfo(productId)
            val purchase = repository.fetchLatestPurchaseId(productId)
            val p = product.dataOrNull()
            emit(
                if (p == null) Resource.error(product.errorMessage())
                else Resource.success(PurchaseDetails(purchase.dataOrNull().orEmpty(), p.name, p.price, p.isGenericPackage))
            )
        }

    /** us: the member's subscriptions (not credit packs) at the selected facility, active and expired. */
    fun getUserSubscriptions(context: Context): Flow<Resource<List<ProductInterval>>> = flow {
        emit(getPaymentsRepository(context).fetchPurchases().mapData { list -> list.filter { it.isCredit != true } })
    }

    companion object {
        const val MAX_POLLS = 15
    }
}
