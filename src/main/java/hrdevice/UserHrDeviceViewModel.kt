package hrdevice

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.delegates.BaseViewModel
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes
import kotlinx.coroutines.Dispatchers
import resource.Resource

/** The member and their paired devices, for the heart rate monitor screen (UserHRDeviceActivity). */
class UserHrDeviceViewModel : BaseViewModel() {

    /** The member as the monitor screen shows them: display name and picture (blank when none). */
    data class HrProfile(val name: String, val imageUrl: String)

    /** What a paired device is. */
    data class DeviceInfo(val type: DeviceTypes? = null, val name: String? = null)

    /** A device paired to the member's account (GET user/devices). */
    data class UserDevice(val serial: String? = null, val info: DeviceInfo? = null)

    private var profile: LiveData<Resource<HrProfile>>? = null

    /** Runs [block] off the main thread and posts its data or its error: the screen reads each value as the outcome, so no loading value. */
    private fun <T> outcome(block: suspend () -> T): LiveData<Resource<T>> = liveData(Dispatchers.IO) {
        emit(try { Resource.success(block()) } catch (e: Exception) { Resource.error(e) })
    }

    /** The member's profile, loaded once per screen. */
    fun getProfile(context: Context): LiveData<Resource<HrProfile>> = profile ?: outcome {
        val user = getUserRepository(context).fetchUserProfile(false).let { it.data ?: throw java.io.IOException(it.message ?: "no profile") }
        HrProfile(listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifBlank { user.userName.orEmpty() }, user.imageUrl.orEmpty())
    }.also { profile = it }

    /** The member's paired devices. */
    fun getDevices(context: Context): LiveData<Resource<List<UserDevice>>> =
        outcome { ApiClient(context).get<List<UserDevice>>("user/devices") }

    /**
     * Unpairs the member's heart rate monitor: [hasMonitor] says one with a serial is paired (then
     * the club service drops it). True once done.
     */
    fun removeDevice(context: Context, hasMonitor: Boolean): LiveData<Resource<Boolean>> = outcome {
        if (hasMonitor) ApiClient(context).request("DELETE", "user/devices?type=${DeviceTypes.HeartRateMonitor.name}")
        true
    }
}
