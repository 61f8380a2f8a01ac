package com.solnotor.mywellness.v2.data.calendar.local.model

/**
 * A member's saved timetable filter: the clubs whose classes it shows and, when not empty, the trainers
 * (instructor names), class types (class names) and groups (room names) it keeps, as the filter item picker
 * hands them back; tags are shown by the filter screens.
 */
data class CalendarEventFilter(
    val id: String = "",
    val name: String = "",
    val isEditable: Boolean = true,
    val facilityIds: List<String> = emptyList(),
    val groups: List<String> = emptyList(),
    val trainers: List<String> = emptyList(),
    val types: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    val virtualType: VirtualType = VirtualType.All
) {
    /** Ordinals are passed in Intents: keep the order. */
    enum class VirtualType { All, NotVirtual, Virtual, Live }

    /** Whether [event] passes the filter's trainers, types, rooms and virtual kind (clubs are chosen by the caller). */
    fun accepts(event: CalendarEvent): Boolean =
        (trainers.isEmpty() || event.staffName in trainers) &&
            (types.isEmpty() || event.name in types) &&
            (groups.isEmpty() || event.room in groups) &&
            when (virtualType) {
                VirtualType.All -> true
                VirtualType.NotVirtual -> !event.isVirtual
                VirtualType.Virtual -> event.isVirtual && !event.isLiveStreaming
                VirtualType.Live -> event.isLiveStreaming
            }
}
