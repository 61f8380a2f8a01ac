// Stand-in for the maker's SDK models com.solnotor.mywellness.sdk.android.apis.model.notifications
// (Notification, NotificationList, NotificationUnread, NotificationUpdatedList, NotificationDeletedList).
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import java.util.Date

/** One notification of the member's inbox; [isRead] and [isDeleted] are sent only when they change. */
class Notification(
    val id: String = "", val title: String = "", val description: String = "", val date: Date? = null,
    val macrotopic: String = "", val microtopic: String = "", val entityId: String? = null, val type: String = "",
    val isRead: Boolean? = null, val isDeleted: Boolean? = null
)

/** The notifications to update or delete. */
class NotificationList(val notifications: List<Notification> = emptyList())

class NotificationUnread(val count: Int = 0)

/** The updated notifications as the service stored them. */
class NotificationUpdatedList(val notifications: List<Notification> = emptyList())

/** The deleted notifications as the service stored them. */
class NotificationDeletedList(val notifications: List<Notification> = emptyList())
