package com.solnotor.mywellness.v2.features.classes.shared.data

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.factory.BaseInterface
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import resource.Resource

interface CalendarEventInterface : BaseInterface {
    /** The check-in pass image of [event] (a URL or a file path), or null when the app has none. */
    fun getCalendarEventPass(event: CalendarEvent): LiveData<Resource<String>>?

    /** Extra content for the booking screen, or null. */
    fun getCalendarEventBookingContentFragment(event: CalendarEvent): Fragment?

    fun showConfirmButton(): Boolean
}
