/*
 * Declares the Retrofit endpoints of the member's notification inbox, two reads and two writes,
 * each returning a Call that the caller must execute or enqueue. Every reply is wrapped in
 * BaseResponse, and both POST calls take the same NotificationList body.
 */
package app.network

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationDeletedList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The member's notification inbox on the social service ([ApiClient.notificationService]). */
interface NotificationService {
    @GET("user/notifications")
    fun getNotifications(): Call<BaseResponse<List<Notification>>>

    /**
     * Returns a NotificationUnread summary, not the notifications themselves.
     */
    @GET("user/notifications/unread")
    fun getUnreadNotifications(): Call<BaseResponse<NotificationUnread>>

    /** Stores the read and deleted flags sent with each notification. */
    @POST("user/notifications/update")
    fun updateNotifications(@Body list: NotificationList): Call<BaseResponse<NotificationUpdatedList>>

    /**
     * Takes the same body as the update call but replies with a NotificationDeletedList.
     */
    @POST("user/notifications/delete")
    fun deleteNotifications(@Body list: NotificationList): Call<BaseResponse<NotificationDeletedList>>
}
