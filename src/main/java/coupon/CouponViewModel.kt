/*
 * Each validate call returns a new LiveData that, once observed, runs one coupon prevalidation
 * through a fresh PaymentsRepository and emits its Resource.
 */
package coupon

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import paymentsdata.PaymentsRepository
import resource.Resource

class CouponViewModel : ViewModel() {
    fun validate(context: Context, code: String, product: String): LiveData<Resource<CouponsPrevalidateResponse>> = liveData {
        emit(PaymentsRepository(context).prevalidateCoupon(code, product))
    }
}
