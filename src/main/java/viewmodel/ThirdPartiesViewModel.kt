package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountHelper

/** State shared by the third-party screen and its two lists: loading, scroll requests, the selected health tracker. */
class ThirdPartiesViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    /** The list's y and the expanded row's y inside it. */
    val scrollRequest = MutableLiveData<Pair<Float, Float>>()

    /** The signed-in user's access token, empty when nobody is signed in. */
    fun fetchToken(context: Context): LiveData<String> =
        MutableLiveData(AccountHelper.getAccessToken(context, AccountHelper.getAccount(context)) ?: "")

    /** The health tracker connected on this device ("Google Fit", "S Healtht"), or null. */
    fun getRegion(context: Context): String? = prefs(context).getString(KEY_TRACKER, null)

    fun onGoogleFitConnected(context: Context) = prefs(context).edit().putString(KEY_TRACKER, "Google Fit").apply()

    fun onSHealthConnected(context: Context) = prefs(context).edit().putString(KEY_TRACKER, "S Healtht").apply()

    fun onLifestyleRemoved(context: Context) = prefs(context).edit().remove(KEY_TRACKER).apply()

    private fun prefs(context: Context) = context.getSharedPreferences("third_parties", Context.MODE_PRIVATE)

    private companion object {
        const val KEY_TRACKER = "device_tracker"
    }
}
