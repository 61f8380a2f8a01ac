package app.sdkconfig

import app.account.HttpHeader
import java.util.Locale

/** Settings for the calls to the club service, filled by the Application at start. */
object SdkConfig {
    @JvmField var serviceAddress = ""
    @JvmField var appId = ""
    @JvmField var client = ""
    @JvmField var userAgent = ""
    @JvmField var timeouts = intArrayOf(6000, 8000, 10000)
    @JvmField var locale: Locale = Locale.getDefault()
    @JvmField var debugEnabled = false
    @JvmField var headers: List<HttpHeader> = emptyList()
}
