package notification

/** A push message as stored by the club service: [type] "public" opens [url] in a browser tab, "private" in the facility web view. */
data class PushNotification(val id: String = "", val type: String = "", val url: String = "")
