package app.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.measurement.BodyMeasurement
import app.network.ApiClient
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.biometrics.model.Biometric
import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes
import resource.Resource

/** The biometrics of a measure with a scale reading's values, read from or saved to the club service. */
class BodyCompositionViewModel : ViewModel() {

    /** The measure's biometrics with [bodyMeasurement]'s values; nothing is stored. */
    fun load(context: Context, bodyMeasurement: BodyMeasurement, measureDescriptorId: String): LiveData<Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>> =
        resourceLiveData {
            withValues(ApiClient(context).get<List<Biometric>>("user/measures/$measureDescriptorId/biometrics"), bodyMeasurement)
        }

    /** Stores [bodyMeasurement] as a new measurement of the measure; its biometrics with the values once saved. */
    fun save(context: Context, bodyMeasurement: BodyMeasurement, measureDescriptorId: String): LiveData<Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>> =
        resourceLiveData {
            val values = com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes.values()
                .filter { bodyMeasurement.valueOf(it) > 0.0 }.associate { it.name to bodyMeasurement.valueOf(it) }
            withValues(ApiClient(context).post<List<Biometric>>("user/measures/$measureDescriptorId", mapOf("values" to values)), bodyMeasurement)
        }

    private fun withValues(biometrics: List<Biometric>, m: BodyMeasurement) =
        biometrics.map { Triple(it, m.valueOf(it.type), it.unit ?: MeasurementUnitTypes.None) }
}
