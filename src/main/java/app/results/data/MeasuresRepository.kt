package app.results.data

import app.network.ApiClient
import app.results.model.Measure

/** The member's measures: the biometrics of GET user/biometrics, one measure per type with its values. */
class MeasuresRepository(private val api: ApiClient) {

    class MeasuresData(val measures: List<Measure>)

    private class Biometric(val type: String = "", val value: Double = 0.0)

    fun load(): MeasuresData = MeasuresData(
        api.get<List<Biometric>>("user/biometrics").groupBy { it.type }.map { (type, values) -> Measure(type, type, values.map { it.value }) }
    )
}
