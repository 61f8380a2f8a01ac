/*
 * Fetches, updates and deletes social notifications through a shared API client, wrapping each
 * outcome in a Result. The constructor creates the client from the social service address
 * resource. Each method then takes the shared ApiClient instance, sets the listener's token on it
 * and runs one blocking request. Any failure is logged and returned as an error value rather than
 * thrown to the caller.
 */
package app.notifications

import android.content.Context
import android.util.Log
import api.NotificationListener
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationDeletedList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList
import app.result.Result
import app.network.ApiClient
import extensions.normalizeUrl

class SocialNotificationService(context: Context, config: NotificationListener.Config) :
    NotificationListener(context, config) {
    init {
        // The client is created once, at construction, from the address string resource after
        // normalizeUrl.
        setClient(ApiClient.create(context.getString(R.string.social_service_address).normalizeUrl()))
    }

    fun getNotifications(): Result<BaseResponse<List<Notification>>> {
        // A missing client or token, a network error, or a null body turned into an exception by
        // !! all land in the catch and come back as Result.error. execute() blocks the calling
        // thread until the response arrives.
        return try {
            val client = ApiClient.getInstance()!!
            client.setToken(getToken()!!)
            Result.success(client.notificationService().getNotifications().execute().body()!!)
        } catch (e: Exception) {
            // e.message may be null, in which case the text "null" is logged; the exception itself
            // is passed along, so its stack trace is kept.
            Log.e("CatchApiResponse", e.message.toString(), e)
            Result.error(e)
        }
    }

    fun getUnreadNotifications(): Result<BaseResponse<NotificationUnread>> {
        return try {
            val client = ApiClient.getInstance()!!
            client.setToken(getToken()!!)
            Result.success(client.notificationService().getUnreadNotifications().execute().body()!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            Result.error(e)
        }
    }

    /**
     * Sends the given list in one request, with the same token setup and error handling as
     * getNotifications.
     */
    fun updateNotifications(list: NotificationList): Result<BaseResponse<NotificationUpdatedList>> {
        return try {
            val client = ApiClient.getInstance()!!
            client.setToken(getToken()!!)
            Result.success(client.notificationService().updateNotifications(list).execute().body()!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            Result.error(e)
        }
    }

    /**
     * Deletes the notifications in the given list in one request, with the same token setup and
     * error handling as the other methods.
     */
    fun deleteNotifications(list: NotificationList): Result<BaseResponse<NotificationDeletedList>> {
        return try {
            val client = ApiClient.getInstance()!!
            client.setToken(getToken()!!)
            Result.success(client.notificationService().deleteNotifications(list).execute().body()!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            Result.error(e)
        }
    }
}
