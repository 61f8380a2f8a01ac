package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes [owner]-bound and hands [block] only the non-null values. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { value -> if (value != null) block(value) }
