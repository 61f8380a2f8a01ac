package resource

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Status

/** Observes a [Resource] and hands each state to [onLoading], [onSuccess] or [onError]. */
abstract class ResultCallback<T> : Observer<Resource<T>> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Resource<T>) {
        when (value.status) {
            Status.LOADING -> onLoading()
            Status.SUCCESS -> { onSuccess(value.data as T); onFetchComplete() }
            Status.ERROR -> { onError(value.data, value.message ?: ""); onFetchComplete() }
        }
    }

    open fun onLoading() {}

    open fun onSuccess(data: T) = onLoaded(data)

    /** The data arrived (what [onSuccess] hands on unless overridden). */
    open fun onLoaded(data: T) {}

    open fun onError(data: T?, message: String) {}

    /** After [onSuccess] or [onError]: the request is over either way. */
    open fun onFetchComplete() {}
}
