package messenger

/** A picture sent in a message, with its size in pixels. */
data class Attachment(val url: String = "", val width: Int = 0, val height: Int = 0)
