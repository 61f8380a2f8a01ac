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
