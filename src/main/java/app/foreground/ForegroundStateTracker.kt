package app.foreground

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

/** Emits true each time the app comes to the foreground and false when it leaves it. */
object ForegroundStateTracker {
    private val events = MutableLiveData<Boolean>()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) { events.value = true }
            override fun onStop(owner: LifecycleOwner) { events.value = false }
        })
    }

    @JvmStatic
    fun getForegroundEvents(): LiveData<Boolean> = events
}
