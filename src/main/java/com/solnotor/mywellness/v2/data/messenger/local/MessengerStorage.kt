package com.solnotor.mywellness.v2.data.messenger.local

import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage

/** Unread-message counts fetched during this run, kept in memory by channel and club. */
class MessengerStorage {
    fun getUnreadMessages(key: String): List<UnreadMessage>? = store[key]
    fun setUnreadMessages(key: String, messages: List<UnreadMessage>) { store[key] = messages }
    fun clear() = store.clear()

    private companion object {
        val store = java.util.concurrent.ConcurrentHashMap<String, List<UnreadMessage>>()
    }
}
