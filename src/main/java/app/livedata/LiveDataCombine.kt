package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The latest value of each source, emitted whenever either changes once [other] has a value. */
fun <A, B> LiveData<A>.combine(other: LiveData<B>): LiveData<Pair<A?, B>> = MediatorLiveData<Pair<A?, B>>().apply {
    addSource(this@combine) { a -> other.value?.let { value = a to it } }
    addSource(other) { b -> value = this@combine.value to b }
}
