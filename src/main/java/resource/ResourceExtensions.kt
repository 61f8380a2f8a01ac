package resource

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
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
