@file:JvmName("CombineLiveData")
package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

/**
 * Feeds [result] from two loads: [successCallback]'s value once both succeeded, [errorsCallback]
 * with (true, message) as soon as one failed, [loadingCallback] while either still loads.
 * [onUpdate] runs on every change of either source.
 */
fun <T, A, B> combineLiveData(
    result: MediatorLiveData<T>,
    a: LiveData<Resource<A>>,
    b: LiveData<Resource<B>>,
    onUpdate: () -> Unit,
    successCallback: (A, B) -> T,
    errorsCallback: (Throwable?, Pair<Boolean, String?>) -> Unit,
    loadingCallback: (Boolean) -> Unit,
) {
    val update = {
        onUpdate()
        val ra = a.value
        val rb = b.value
        val failed = listOf(ra, rb).firstOrNull { it?.status == Status.ERROR }
        when {
            failed != null -> { loadingCallback(false); errorsCallback(failed.error, true to failed.message) }
            ra?.status == Status.SUCCESS && rb?.status == Status.SUCCESS -> {
                loadingCallback(false)
                @Suppress("UNCHECKED_CAST")
                result.value = successCallback(ra.data as A, rb.data as B)
            }
            else -> loadingCallback(true)
        }
    }
    result.addSource(a) { update() }
    result.addSource(b) { update() }
}
