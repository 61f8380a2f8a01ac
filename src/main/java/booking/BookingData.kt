/*
 * Holds a booking's facility, service, optional staff, date, optional earlier date and id, and
 * live flag.
 */
package booking

import java.util.Date

object BookingData {
    data class BookingInfo(val facilityId: String, val serviceId: String, val staffId: String?, val date: Date,
                           val oldDate: Date? = null, val oldId: String? = null, val isLive: Boolean = false)
}
