package viewmodel

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Pairs a found heart-rate strap with the member's account (POST user/devices). */
class HrDeviceViewModel : ViewModel() {

    /** Emits the member's paired devices once the strap is stored; emits nothing when the club refused it. */
    fun connect(context: Context, device: BluetoothDevice, modelNumber: String, serialNumber: String,
                manufacturerName: String, firmwareVersion: String): Flow<List<Map<String, Any?>>> = flow {
        val api = ApiClient(context.applicationContext)
        emit(api.post<List<Map<String, Any?>>>("user/devices", mapOf(
            "serial" to serialNumber.ifBlank { device.address },
            "address" to device.address,
            "info" to mapOf("type" to DeviceTypes.HeartRateMonitor.name, "name" to (device.name ?: modelNumber)),
            "model" to modelNumber, "manufacturer" to manufacturerName, "firmware" to firmwareVersion,
        )))
    }.catch { Log.w("HrDeviceViewModel", "pairing failed", it) }.flowOn(Dispatchers.IO)
}
