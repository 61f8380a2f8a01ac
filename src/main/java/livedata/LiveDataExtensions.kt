@file:JvmName("LiveDataExtensionsKt")
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The read-only view of this LiveData. */
fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this
