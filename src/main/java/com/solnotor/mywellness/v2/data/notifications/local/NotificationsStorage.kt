package com.solnotor.mywellness.v2.data.notifications.local

/** In-app notifications loaded in this run (shared by every instance). */
class NotificationsStorage {
    /** Removes every notification now, on the calling thread. */
    fun deleteAllNotificationsSync() = items.clear()

    fun clear() = items.clear()

    companion object {
        private val items = java.util.concurrent.CopyOnWriteArrayList<Any>()
    }
}
