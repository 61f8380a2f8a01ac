package resource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.sdk.android.arch.core.Status
import retrofit2.HttpException

fun <T> Resource<T>.dataOrNull(): T? = data

fun <T> Resource<T>.requireData(): T = data ?: throw IllegalStateException(errorMessage() ?: "No data in $status")

fun <T> Resource<T>.errorMessage(default: String? = null): String? = message ?: error?.message ?: default

fun <T, R> Resource<T>.mapData(transform: (T) -> R): Resource<R> =
    Resource(status, data?.let(transform), message, error)

/** Hands [block] each finished resource (success or error), skipping the loading ones. */
fun <T> LiveData<Resource<T>>.observeResult(owner: LifecycleOwner, block: (Resource<T>) -> Unit) =
    observe(owner) { if (it.status != Status.LOADING) block(it) }

/** Hands [block] the data of each successful resource. */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<Resource<T>>.observeData(owner: LifecycleOwner, block: (T) -> Unit) =
    observe(owner) { if (it.status == Status.SUCCESS) block(it.data as T) }

fun <T> Resource<T>.httpException(): HttpException? = error as? HttpException

/**
 * One resource for several requests: loading until each has finished, then success with their data by argument
 * index, or an error (with the data that did arrive) when one of them failed.
 */
fun mergeResults(vararg sources: LiveData<out Resource<*>>): LiveData<Resource<Map<Int, Any?>>> {
    val merged = MediatorLiveData<Resource<Map<Int, Any?>>>()
    val latest = arrayOfNulls<Resource<*>>(sources.size)
    sources.forEachIndexed { index, source ->
        merged.addSource(source) { value ->
            latest[index] = value
            val data = latest.withIndex().filter { it.value?.data != null }.associate { it.index to it.value?.data }
            val failed = latest.firstOrNull { it?.status == Status.ERROR }
            merged.value = when {
                failed != null -> Resource.error(failed.errorMessage() ?: "", data)
                latest.all { it?.status == Status.SUCCESS } -> Resource.success(data)
                else -> Resource.loading(data)
            }
        }
    }
    return merged
}
