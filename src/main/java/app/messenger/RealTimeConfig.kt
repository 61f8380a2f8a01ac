/*
 * Holds the settings for the messenger's real-time connection: a server address, a RealTimeService
 * and a channel name. fromContext reads the address from resources, resolves it through
 * StringUtils and fixes the channel to "Coach".
 */
package app.messenger

import android.content.Context
import com.solnotor.mywellness.fijisportclub.R
import app.player.PlayerLibraryInfo
import ki.StringUtils
import wo.RealTimeService

data class RealTimeConfig(private val url: String, val service: RealTimeService, private val channel: String) {

    /**
     * The stored url is used as a format pattern, with the channel as its only argument.
     */
    fun formatUrl() = url.format(channel)

    companion object Factory {
        fun fromContext(context: Context): RealTimeConfig {
            var url = context.getString(R.string.messenger_realtime_service_address)
            url = StringUtils.resolveUrl(url)
            val service = RealTimeService(context, PlayerLibraryInfo)
            return RealTimeConfig(url, service, "Coach")
        }
    }
}
