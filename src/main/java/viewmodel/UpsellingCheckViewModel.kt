package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.delegates.BaseViewModel
import products.ProductInterval
import resource.Resource

/** The credit / subscription check before a booking: the member's purchase that the booking draws on. */
class UpsellingCheckViewModel : BaseViewModel() {

    /** The member's purchase [purchaseId] (credit pack or subscription); an error without data when the service has none. */
    fun getPurchaseLiveData(context: Context, purchaseId: String): LiveData<Resource<ProductInterval>> {
        val repository = getPaymentsRepository(context.applicationContext)
        return liveData {
            emit(Resource.loading())
            emit(repository.fetchPurchase(purchaseId))
        }
    }
}
