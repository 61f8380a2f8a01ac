@file:JvmName("LiveDataExtensionsKt")
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The read-only view of this LiveData. */
fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this

/**
 * The latest values of three sources as a Triple, emitted on each change once all three have a
 * value (nothing before that).
 */
fun <A, B, C> combineLatest(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A, B, C>> =
    androidx.lifecycle.MediatorLiveData<Triple<A, B, C>>().apply {
        fun update() {
            val va = a.value ?: return
            val vb = b.value ?: return
            val vc = c.value ?: return
            value = Triple(va, vb, vc)
        }
        addSource(a) { update() }
        addSource(b) { update() }
        addSource(c) { update() }
    }

/** Observes with [owner], handing each non-null value that differs from the previous one to [block]. */
fun <T> LiveData<T>.observeChanges(owner: androidx.lifecycle.LifecycleOwner, block: (T) -> Unit) {
    var last: Any? = null
    var first = true
    observe(owner) { value ->
        if (value != null && (first || value != last)) {
            first = false
            last = value
            block(value)
        }
    }
}

/** The latest values of two sources as a Pair, emitted on each change once both have a value. */
fun <A, B> combine(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> =
    androidx.lifecycle.MediatorLiveData<Pair<A, B>>().apply {
        fun update() {
            val va = a.value ?: return
            val vb = b.value ?: return
            value = Pair(va, vb)
        }
        addSource(a) { update() }
        addSource(b) { update() }
    }

/**
 * Several loads as one: loading while any is loading, an error once any fails (with the values as far as
 * they go only when all the others arrived), else every value in the order of [sources].
 */
fun combineAll(vararg sources: LiveData<out resource.Resource<*>>): LiveData<resource.Resource<Array<Any?>>> =
    androidx.lifecycle.MediatorLiveData<resource.Resource<Array<Any?>>>().apply {
        val latest = arrayOfNulls<resource.Resource<*>>(sources.size)
        var done = false
        sources.forEachIndexed { i, source ->
            addSource(source) { r ->
                if (done) return@addSource
                latest[i] = r
                val error = latest.firstOrNull { it?.status == com.solnotor.mywellness.sdk.android.arch.core.Status.ERROR }
                val values = latest.map { it?.data }.toTypedArray()
                value = when {
                    error != null -> { done = true; resource.Resource.error(error.message, values.takeIf { v -> v.indices.all { j -> v[j] != null || latest[j] === error } }) }
                    latest.all { it?.status == com.solnotor.mywellness.sdk.android.arch.core.Status.SUCCESS } -> resource.Resource.success(values)
                    else -> resource.Resource.loading()
                }
            }
        }
    }

