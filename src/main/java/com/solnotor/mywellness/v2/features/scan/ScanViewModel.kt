package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.resourceLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.EquipmentInfo
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import config.Constants
import equipment.Equipment
import equipment.EquipmentMap
import resource.Resource
import java.net.URLEncoder

/** What the scan screen is looking for, the look-ups of a scanned code, and the result the screen ends with. */
class ScanViewModel : ViewModel() {
    enum class ScanMode { ALL, CLASSES, WORKOUT, TRAINING, WORKOUT_WALL }

    var scanMode = ScanMode.ALL

    /** The result code and data the host screen finishes with. */
    val result = MutableLiveData<Pair<Int, Intent>>()
    /** A connected equipment to link with: the host opens the connection screen. */
    val connection = MutableLiveData<EquipmentInfo>()
    /** The code being handled; empty when the user scans again. */
    val scannedCode = MutableLiveData<String>()

    /** Codes printed on the club's not connected equipment (bundled map, res/raw/equipment_map). */
    fun fetchEquipmentMap(context: Context): LiveData<Resource<EquipmentMap>> = resourceLiveData {
        val json = context.resources.openRawResource(R.raw.equipment_map).bufferedReader().use { it.readText() }
        EquipmentMap(Gson().fromJson(json, object : TypeToken<Map<String, List<String>>>() {}.type))
    }

    fun fetchFacilityProfile(context: Context, code: String): LiveData<Resource<FacilityPublicProfile>> =
        resourceLiveData { ApiClient(context).get<FacilityPublicProfile>("facilities/$code/profile") }

    fun fetchEquipment(context: Context, code: String): LiveData<Resource<EquipmentInfo>> =
        resourceLiveData { ApiClient(context).get<EquipmentInfo>("training/equipmentcode?code=" + URLEncoder.encode(code, "UTF-8")) }

    /** The chain's facilities (membership marked); with no chain id, the member's own facilities. */
    fun fetchFacilities(context: Context, chainId: String): LiveData<Resource<List<FacilityItem>>> = resourceLiveData {
        val api = ApiClient(context)
        val mine = api.get<List<Facility>>("user/clubs").mapNotNull { it.id }.toSet()
        if (chainId.isEmpty()) mine.map { FacilityItem(facilityId = it, code = it, isMember = true) }
        else api.get<List<JsonObject>>("facilities?chainId=" + URLEncoder.encode(chainId, "UTF-8")).map {
            val id = it.get("id").asString
            FacilityItem(id, it.get("name")?.asString ?: "", it.get("code")?.asString ?: id,
                it.get("enabled")?.asBoolean ?: true, id in mine)
        }
    }

    /** The facility a workout-wall code names (its code or id); an unknown code gives an invalid facility. */
    fun fetchFacilityDetails(context: Context, code: String): LiveData<Resource<FacilityDetails>> = resourceLiveData {
        val f = ApiClient(context).get<List<JsonObject>>("facilities").firstOrNull { it.get("code")?.asString == code || it.get("id").asString == code }
        if (f == null) FacilityDetails(code, null, false, null)
        else FacilityDetails(f.get("id").asString, f.get("chainId")?.asString, true, false)
    }

    /** Saves the activity of a scanned activity code (mywellness://activity/<id>); the answer is its name. */
    fun saveActivity(context: Context, facilityId: String, physicalActivityId: String): LiveData<Resource<String>> = resourceLiveData {
        val id = Uri.parse(physicalActivityId).lastPathSegment ?: physicalActivityId
        ApiClient(context).post<JsonObject>("user/activities", mapOf("facilityId" to facilityId, "physicalActivityId" to id)).get("value").asString
    }

    /** The equipment lists of the club (catalog of the selected facility), for the connection screen. */
    fun getEquipments(context: Context): LiveData<Resource<List<Equipment>>> = resourceLiveData {
        val page = ApiClient(context).get<JsonObject>("training/equipments?facilityId=" + Constants.SELECTED_FACILITY_ID)
        Gson().fromJson<List<Equipment>>(page.getAsJsonArray("items"), object : TypeToken<List<Equipment>>() {}.type)
    }

    /** A not connected equipment was scanned: the screen returns its id (result 15). */
    fun selectEquipment(equipmentId: String) =
        finishWithResult(15, Intent().putExtra("result_equipment_id", equipmentId))

    /** A connected equipment of the selected facility: link with it, or return its id when not linking. */
    fun setEquipmentResult(info: EquipmentInfo, connect: Boolean) {
        if (connect) connection.value = info else selectEquipment(info.equipmentId ?: "")
    }

    fun retryScan(code: String) { scannedCode.value = code }

    fun finishWithResult(resultCode: Int, data: Intent) { result.value = resultCode to data }
}
