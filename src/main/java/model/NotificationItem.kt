package model

import com.google.gson.annotations.SerializedName
import java.util.Date

/** One row of the member's notification inbox, as the club service lists it. */
class NotificationItem(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val date: Date = Date(),
    val macrotopic: String = "",
    val microtopic: String = "",
    val entityId: String? = null,
    val type: String = "",
    @SerializedName("isRead") private var read: Boolean = false
) {
    val isRead: Boolean get() = read

    fun setRead(value: Boolean) { read = value }
}
