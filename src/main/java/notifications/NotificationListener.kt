package notifications

/** What the inbox does when a row is tapped, swiped right (read) or swiped left (delete). */
interface NotificationListener {
    fun onNotificationRead(id: String, position: Int)

    fun onNotificationClicked(id: String, macroTopic: String, microTopic: String, position: Int)

    fun onNotificationSwiped(id: String, position: Int)
}
