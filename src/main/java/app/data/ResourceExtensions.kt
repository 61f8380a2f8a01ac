package app.data

import resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status

/** The data a result carries (also alongside an error or while loading). */
fun <T> Resource<T>.getData(): T? = data

/** The error message of a failed result; null while loading or on success. */
fun Resource<*>.getError(): String? = if (status == Status.ERROR) message ?: "error" else null
