package app.delegates

import android.content.Context
import androidx.lifecycle.ViewModel
import app.integration.IntegrationRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import facilityapi.FacilityApiClient
import facilityrepository.FacilityRepository
import paymentsdata.PaymentsRepository
import settings.ConnectSettings
import userapi.UserApiClient
import userrepository.UserRepository
import resource.mapData
import androidx.lifecycle.map

/** Base of the app's view models (AndroidX ViewModel); the repositories they share belong here. */
open class BaseViewModel : ViewModel() {
    fun obtainIntegrationRepository(context: Context) = IntegrationRepository(context)

    fun getPaymentsRepository(context: Context) = PaymentsRepository(context)

    fun getFacilityRepository(context: Context) =
        FacilityRepository(FacilityApiClient(context.applicationContext), FacilityStorage(context.applicationContext))

    fun getUserRepository(context: Context) = context.applicationContext.let {
        UserRepository(it, ConnectSettings.getInstance(it), UserStorage(it), UserApiClient(it))
    }

    /** The member's profile ([force]: from the club service rather than the stored copy). */
    fun loadUserProfile(context: Context, force: Boolean) = getUserRepository(context).getUserProfile(force)

    /** Stores [profile] at the club service; true once saved. */
    fun saveUserProfile(context: Context, profile: com.solnotor.mywellness.v2.data.user.local.model.UserProfile) =
        getUserRepository(context).saveUserProfile(profile).map { r -> r.mapData { true } }
}
