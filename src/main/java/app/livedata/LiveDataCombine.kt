package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

/** The latest value of each source, emitted whenever either changes once [other] has a value. */
fun <A, B> LiveData<A>.combine(other: LiveData<B>): LiveData<Pair<A?, B>> = MediatorLiveData<Pair<A?, B>>().apply {
    addSource(this@combine) { a -> other.value?.let { value = a to it } }
    addSource(other) { b -> value = this@combine.value to b }
}

/**
 * The two results as one: loading until both have answered, an error (with the first failure's message) as soon
 * as one fails, else both values together.
 */
fun <A, B> LiveData<Resource<A>>.combineWith(other: LiveData<Resource<B>>): LiveData<Resource<Pair<A, B>>> {
    val result = MediatorLiveData<Resource<Pair<A, B>>>()
    result.value = Resource.loading()
    val update = {
        val a = this.value
        val b = other.value
        result.value = when {
            a?.status == Status.ERROR -> Resource.error(a.message)
            b?.status == Status.ERROR -> Resource.error(b.message)
            a?.status == Status.SUCCESS && b?.status == Status.SUCCESS -> Resource.success(Pair(a.data as A, b.data as B))
            else -> Resource.loading()
        }
    }
    result.addSource(this) { update() }
    result.addSource(other) { update() }
    return result
}
