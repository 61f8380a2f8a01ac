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

    /** Asks the screens showing [key]'s data to load it again. */
    @JvmStatic
    fun postRefresh(key: String) = post(key)
}
