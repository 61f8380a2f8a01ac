package com.solnotor.mywellness.v2.data.messenger

import android.content.Context
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage

/** The member's messenger calls to the club service (blocking: call off the main thread). */
class MessengerApi @JvmOverloads constructor(context: Context, environment: Any? = null) {
    private val api = ApiClient(context, environment)

    fun getUnreadMessages(channel: String, facilityId: String?): List<UnreadMessage> =
        api.get("user/messages/unread?channel=$channel" + (facilityId?.let { "&facilityId=$it" } ?: ""))
}
