/*
 * Holds a status, optional data, a message and a cause. The factories set the status and leave
 * unused parts null.
 */
package resource

import com.solnotor.mywellness.sdk.android.arch.core.Status

/** A value being loaded: its state, the data, and on error the message and cause. */
class Resource<out T>(val status: Status, val data: T?, var message: String?, val error: Throwable? = null) {

    val isSuccess: Boolean get() = status == Status.SUCCESS

    companion object {
        @JvmStatic fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic @JvmOverloads
        fun <T> error(message: String?, data: T? = null): Resource<T> = Resource(Status.ERROR, data, message)

        /**
         * The message is copied from the throwable, so it is null when the throwable has none.
         */
        @JvmStatic fun <T> error(error: Throwable): Resource<T> = Resource(Status.ERROR, null, error.message, error)

        @JvmStatic @JvmOverloads
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
