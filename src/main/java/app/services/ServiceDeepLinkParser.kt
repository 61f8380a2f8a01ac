package app.services

import android.net.Uri
import booking.BookingData.BookingInfo
import java.util.Date

/**
 * Reads a service-booking link: path service/booking, query facilityId, serviceId, date (ms) and
 * optionally staffId, oldDate (ms), oldId, isLive — the extras openServiceBooking passes on.
 */
object ServiceDeepLinkParser {
    fun parseServiceBookingUri(uri: Uri): BookingInfo? {
        val segments = uri.pathSegments
        if (segments.size < 2 || segments[0] != "service" || segments[1] != "booking") return null
        val facilityId = uri.getQueryParameter("facilityId")?.takeIf { it.isNotBlank() } ?: return null
        val serviceId = uri.getQueryParameter("serviceId")?.takeIf { it.isNotBlank() } ?: return null
        val date = uri.getQueryParameter("date")?.toLongOrNull() ?: return null
        return BookingInfo(
            facilityId, serviceId, uri.getQueryParameter("staffId"), Date(date),
            uri.getQueryParameter("oldDate")?.toLongOrNull()?.takeIf { it > 0 }?.let { Date(it) },
            uri.getQueryParameter("oldId"),
            uri.getQueryParameter("isLive") == "true"
        )
    }
}
