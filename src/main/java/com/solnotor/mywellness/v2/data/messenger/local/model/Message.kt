package com.solnotor.mywellness.v2.data.messenger.local.model

import messenger.Attachment
import java.util.Date

/** One message of a coach conversation. */
data class Message(
    val id: String = "",
    val text: String = "",
    val date: Date? = null,
    val author: Author? = null,
    val attachments: List<Attachment?> = emptyList()
) {
    data class Author(val id: String = "", val firstName: String? = null, val lastName: String? = null, val pictureUrl: String? = null)
}
