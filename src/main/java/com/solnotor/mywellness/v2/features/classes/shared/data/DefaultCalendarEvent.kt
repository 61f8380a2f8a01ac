package com.solnotor.mywellness.v2.features.classes.shared.data

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/** The plain app: no pass image, no extra booking content, the booking screen confirms itself. */
class DefaultCalendarEvent : CalendarEventInterface {
    override fun getCalendarEventPass(event: CalendarEvent) = null
    override fun getCalendarEventBookingContentFragment(event: CalendarEvent) = null
    override fun showConfirmButton() = true
}
