package com.solnotor.mywellness.v2.data.calendar.local.model

import timetable.ClassItem

/** A class type's schedule: its name, what one class offers (up to) and its upcoming classes. */
data class CalendarData(
    val title: String = "",
    val duration: Long = 0,
    val calories: Int = 0,
    val moves: Int = 0,
    val level: Set<CalendarEvent.ExpertiseLevel> = emptySet(),
    val classes: List<ClassItem>? = null
)
