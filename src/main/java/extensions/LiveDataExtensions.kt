package extensions

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource
import settings.ConnectSettings

/** Four values together. */
data class Quad<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)

/**
 * The four results as one: loading until each has answered, an error (with the first failure's
 * message) as soon as one fails, else the four values together.
 */
fun <A, B, C, D> combineLiveData(a: LiveData<Resource<A>>, b: LiveData<Resource<B>>, c: LiveData<Resource<C>>, d: LiveData<Resource<D>>): LiveData<Resource<Quad<A, B, C, D>>> {
    val sources = listOf(a, b, c, d)
    val result = MediatorLiveData<Resource<Quad<A, B, C, D>>>()
    result.value = Resource.loading()
    val update = {
        val values = sources.map { it.value }
        val failed = values.firstOrNull { it?.status == Status.ERROR }
        @Suppress("UNCHECKED_CAST")
        result.value = when {
            failed != null -> Resource.error(failed.message)
            values.all { it?.status == Status.SUCCESS } ->
                Resource.success(Quad(values[0]!!.data as A, values[1]!!.data as B, values[2]!!.data as C, values[3]!!.data as D))
            else -> Resource.loading()
        }
    }
    sources.forEach { source -> result.addSource(source) { update() } }
    return result
}

/** Whether upcoming classes and services come from the member's own event stream (setting "UserEventsEnabled"). */
fun Context.isUserEventsEnabled(): Boolean = ConnectSettings.getInstance(this).getBoolean("UserEventsEnabled")
