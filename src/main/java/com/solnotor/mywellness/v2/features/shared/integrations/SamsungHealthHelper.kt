/*
 * Connects to Samsung Health, ensures read access to step counts, then reads step samples newer
 * than the stored sync time and advances that time. Each connect call puts a new HealthDataStore
 * into the shared store field. Its listener checks or requests permissions and reports Success or
 * Failure through the returned LiveData. triggerFetch reads through that same store and
 * disconnects it when the read ends or cannot start.
 */
package com.solnotor.mywellness.v2.features.shared.integrations

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import dialog.MessageDialog
import extensions.logFailure
import extensions.showMessageDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SamsungHealthHelper(val context: Context) {

    companion object {
        private const val TAG = "SamsungHealthHelper"
    }

    /**
     * Reassigned by each connect; reading it before the first connect throws.
     */
    private lateinit var store: HealthDataStore

    /**
     * Built fresh on each access. It holds only the read permission for step counts, the type
     * triggerFetch reads.
     */
    private val requiredPermissions: Set<HealthPermissionManager.PermissionKey>
        get() = HashSet<HealthPermissionManager.PermissionKey>().apply { add(HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ)) }

    private fun isAllPermissionAcquired(healthStore: HealthDataStore): Boolean = try {
        val pmsManager = HealthPermissionManager(healthStore)
        // True only when no key maps to false, so an empty map passes; any exception counts as not
        // granted.
        pmsManager.isPermissionAcquired(requiredPermissions).values.contains(false).not()
    } catch (e: Exception) {
        this@SamsungHealthHelper.logFailure("isPermissionAcquired fails. $e")
        false
    }

    /**
     * True means the request started; the grant outcome arrives later through listener.
     */
    private fun requestPermissions(activity: Activity, healthStore: HealthDataStore, listener: HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>): Boolean = try {
        val pmsManager = HealthPermissionManager(healthStore)
        pmsManager.requestPermissions(requiredPermissions, activity).setResultListener(listener)
        true
    } catch (e: Exception) {
        this@SamsungHealthHelper.logFailure("requestPermission fails. $e")
        false
    }

    /**
     * Failure carries the SDK error only when the connection itself failed.
     */
    sealed class ConnectResult {
        object Success : ConnectResult()
        class Failure(private val error: HealthConnectionErrorResult? = null) : ConnectResult() {

            fun show(activity: Activity, callback: ((MessageDialog) -> Unit)? = null) {
                val err = error
                if (err != null) {
                    // Each listed code picks its own message; any other code gets the generic
                    // error text.
                    val resId = when (err.errorCode) {
                        2 -> R.string.samsung_health_not_installed
                        4 -> R.string.samsung_health_old
                        6 -> R.string.samsung_health_disabled
                        9 -> R.string.samsung_health_policy
                        else -> R.string.samsung_health_error
                    }
                    // Closing runs the SDK resolve in the activity, then the callback; a null
                    // return falls through to the plain error dialog below.
                    if (activity.showMessageDialog(messageResId = resId, closeResId = R.string.common_resolve, closeAction = { dialog ->
                            err.resolve(activity)
                            callback?.invoke(dialog)
                        }) != null
                    ) {
                        return
                    }
                }
                activity.showMessageDialog(messageResId = R.string.samsung_health_error, closeResId = R.string.common_ok, closeAction = callback)
            }

        }
    }

    /**
     * Connect to the Samsung Health data store
     *
     * @param activity is optional. Passing an activity allows requesting missing permissions
     */
    fun connect(activity: Activity?): LiveData<ConnectResult> {
        val result = MutableLiveData<ConnectResult>()
        store = HealthDataStore(context, object : HealthDataStore.ConnectionListener {
            override fun onConnected() {
                Log.d(TAG, "connect, onConnected")
                // if permissions are granted or no activity is given trigger a data fetch
                if (isAllPermissionAcquired(store) || activity == null) {
                    triggerFetch()
                    result.value = ConnectResult.Success
                } else {
                    // if permissions are not granted request and listen
                    val requestResult = requestPermissions(
                        activity, store
                    ) {
                        handleResult(result, it)
                    }
                    // The request never started, so no listener will fire; fail now and drop the
                    // connection.
                    if (!requestResult) {
                        result.value = ConnectResult.Failure()
                        store.disconnectService()
                    }
                }
            }

            private fun handleResult(
                liveData: MutableLiveData<ConnectResult>, it: HealthPermissionManager.PermissionResult
            ) {
                Log.d(TAG, "HealthResultHolder.ResultListener $it")
                // Success only if no permission came back denied.
                if (!it.resultMap.values.contains(false)) {
                    triggerFetch()
                    liveData.value = ConnectResult.Success
                } else {
                    liveData.value = ConnectResult.Failure()
                    store.disconnectService()
                }
            }

            override fun onDisconnected() {
                Log.d(TAG, "connect, onDisconnected")
                store.disconnectService()
            }

            override fun onConnectionFailed(p0: HealthConnectionErrorResult) {
                Log.d(TAG, "connect, onConnectionFailed $p0")
                // Keeps the SDK error so show can pick a message and offer resolve.
                result.value = ConnectResult.Failure(p0)
                store.disconnectService()
            }
        })
        store.connectService()

        return result
    }

    private fun triggerFetch() {
        val userStorage = UserStorage(context)
        val lastSHealthSync = userStorage.lastSHealthSync
        // Reads only samples starting after the stored sync point, oldest first.
        val request = HealthDataResolver.ReadRequest.Builder()
            .setDataType("com.samsung.health.step_count")
            .setFilter(HealthDataResolver.Filter.greaterThan("start_time", lastSHealthSync))
            .setSort("start_time", HealthDataResolver.SortOrder.ASC)
            .build()
        // Captured so this read disconnects its own store even if a later connect replaces the
        // field.
        val healthStore = store
        try {
            // Results are processed on an IO coroutine; errors there are only logged.
            HealthDataResolver(healthStore, null).read(request).setResultListener { readResult ->
                CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, throwable ->
                    Log.e(TAG, "fetchData error", throwable)
                }) {
                    // keep the latest sample start time as the next sync point
                    var lastSync = userStorage.lastSHealthSync
                    try {
                        // Keeps the largest start_time: stored 1000 with samples at 1200 and 1100
                        // gives 1200; no samples leave it unchanged.
                        readResult.forEach { data -> lastSync = maxOf(lastSync, data.getLong("start_time")) }
                    } finally {
                        // Runs even if iteration throws; in that case the sync point is not saved.
                        readResult.close()
                        healthStore.disconnectService()
                    }
                    userStorage.lastSHealthSync = lastSync
                }
            }
        } catch (e: Exception) {
            // No listener will run, so the store is disconnected here.
            Log.e(TAG, "fetchData error init HealthDataResolver", e)
            healthStore.disconnectService()
        }
    }

}
