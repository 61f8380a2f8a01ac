package ki

/** Address helpers of the messenger. */
object StringUtils {
    /** The address without surrounding blanks, given the https scheme when it names none ("host/path"). */
    @JvmStatic fun resolveUrl(url: String): String = url.trim().let { if (it.contains("://")) it else "https://$it" }
}
