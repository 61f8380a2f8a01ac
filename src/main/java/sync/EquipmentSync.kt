package sync

import android.content.Context
import app.network.ApiClient
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem
import common.AppExecutors
import equipment.Equipment

/** The equipment models (catalogue rows with a model id) kept on the phone for the equipment scans. */
object EquipmentSync {
    private const val PREFS = "tg_equipment"
    private const val KEY_ITEMS = "items"

    /** The stored equipment models (empty before the first sync). */
    @JvmStatic fun stored(context: Context): List<TGGenericEquipmentItem> =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ITEMS, null)
            ?.let { ApiClient.gson.fromJson<List<TGGenericEquipmentItem>>(it, object : TypeToken<List<TGGenericEquipmentItem>>() {}.type) }
            ?: emptyList()

    /** Reads the equipment catalogue from the club service and stores its models; throws when it can't be read. */
    @JvmStatic fun sync(context: Context): List<TGGenericEquipmentItem> {
        val page = ApiClient(context).get<JsonObject>("training/equipments")
        val items = ApiClient.gson.fromJson<List<Equipment>>(page.getAsJsonArray("items"), object : TypeToken<List<Equipment>>() {}.type)
            .filter { it.attrId > 0 }
            .map { TGGenericEquipmentItem(it.attrId, it.name, it.imageUrl) }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ITEMS, ApiClient.gson.toJson(items)).apply()
        return items
    }

    /** Syncs in the background. */
    @JvmStatic fun start(context: Context) {
        val app = context.applicationContext
        AppExecutors.diskIO().execute { runCatching { sync(app) } }
    }
}
