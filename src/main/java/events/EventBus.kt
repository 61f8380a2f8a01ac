package events

import android.os.Handler
import android.os.Looper

/** Named app events: screens subscribe to an action and are told, on the main thread, when it is posted. */
object EventBus {
    private val listeners = mutableMapOf<String, MutableList<(String) -> Unit>>()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    @Synchronized
    fun subscribe(action: String, listener: (String) -> Unit) {
        listeners.getOrPut(action) { mutableListOf() } += listener
    }

    @JvmStatic
    @Synchronized
    fun unsubscribe(action: String, listener: (String) -> Unit) {
        listeners[action]?.remove(listener)
    }

    @JvmStatic
    fun post(action: String) {
        val targets = synchronized(this) { listeners[action]?.toList().orEmpty() }
        main.post { targets.forEach { it(action) } }
    }

    private val registered = mutableMapOf<String, (String) -> Unit>()

    /** [owner]'s subscription to [action] as LiveData: each post gives a LocalChanges; a new register replaces [owner]'s old one. */
    @JvmStatic
    fun register(owner: Class<*>, action: String): androidx.lifecycle.LiveData<app.events.LocalChanges> {
        unregister(owner, action)
        val data = androidx.lifecycle.MutableLiveData<app.events.LocalChanges>()
        val listener: (String) -> Unit = { data.value = app.events.LocalChanges(it) }
        synchronized(this) { registered[owner.name + "/" + action] = listener }
        subscribe(action, listener)
        return data
    }

    @JvmStatic
    fun unregister(owner: Class<*>, action: String) {
        synchronized(this) { registered.remove(owner.name + "/" + action) }?.let { unsubscribe(action, it) }
    }

    /** [owner]'s subscription to each of [actions] (see register), as one LiveData. */
    @JvmStatic
    fun subscribe(owner: Class<*>, actions: List<String>): androidx.lifecycle.LiveData<app.events.LocalChanges> =
        androidx.lifecycle.MediatorLiveData<app.events.LocalChanges>().apply { actions.forEach { addSource(register(owner, it)) { c -> value = c } } }

    @JvmStatic
    fun unsubscribe(owner: Class<*>, actions: List<String>) = actions.forEach { unregister(owner, it) }

    /** Asks the screens showing [key]'s data to load it again. */
    @JvmStatic
    fun postRefresh(key: String) = post(key)
}
