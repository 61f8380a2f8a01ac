package com.solnotor.mywellness.v2.data.messenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import kotlinx.coroutines.Dispatchers
import resource.Resource

/** Unread messages per conversation, from the club service with the last answer kept. */
class MessengerRepository(private val storage: MessengerStorage, private val api: MessengerApi) {

    /** Unread messages of [channel] (at [facilityId] when given); the stored counts come first while loading, and with an error. */
    fun getUnreadMessages(channel: String, facilityId: String?): LiveData<Resource<List<UnreadMessage>>> = liveData(Dispatchers.IO) {
        val key = "$channel/${facilityId.orEmpty()}"
        val stored = storage.getUnreadMessages(key)
        emit(Resource.loading(stored))
        emit(try {
            Resource.success(api.getUnreadMessages(channel, facilityId).also { storage.setUnreadMessages(key, it) })
        } catch (e: Exception) {
            Resource.error(e.message, stored)
        })
    }
}
