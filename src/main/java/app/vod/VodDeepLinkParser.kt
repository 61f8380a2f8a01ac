package app.vod

import android.net.Uri
import vod.VodData.VodInfo

/** Reads a video-on-demand link: path vod/{id}, query typeCategory and trainerName (optional). */
object VodDeepLinkParser {
    fun parseVodUri(uri: Uri): VodInfo? {
        val segments = uri.pathSegments
        if (segments.size < 2 || segments[0] != "vod" || segments[1].isBlank()) return null
        return VodInfo(segments[1], uri.getQueryParameter("typeCategory"), uri.getQueryParameter("trainerName"))
    }
}
