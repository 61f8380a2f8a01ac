/*
 * Maps the name of a class action from the service to a typed result that carries the calendar
 * event it acted on. BookingResult has only a private constructor and serves as the namespace of
 * the sealed Action hierarchy, whose of() turns a name and an optional message into one subclass.
 */
package booking

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/** What a class action did, with the event as the service now has it. */
class BookingResult private constructor() {
    /**
     * Being sealed, Action can be matched by a when that lists every subclass without an else
     * branch.
     */
    sealed class Action(val calendarEvent: CalendarEvent) {
        val event: CalendarEvent get() = calendarEvent

        class Book(event: CalendarEvent) : Action(event)
        class Booking(event: CalendarEvent) : Action(event)
        class Unbook(event: CalendarEvent) : Action(event)
        class AddToWaitingList(event: CalendarEvent) : Action(event)
        class DeleteFromWaitingList(event: CalendarEvent) : Action(event)
        class BookedWithoutConfirmation(event: CalendarEvent) : Action(event)
        class AddReminder(event: CalendarEvent) : Action(event)
        class DeleteReminder(event: CalendarEvent) : Action(event)
        class RemindMe(event: CalendarEvent) : Action(event)
        class RemoveRemindMe(event: CalendarEvent) : Action(event)
        class Rating(event: CalendarEvent) : Action(event)
        class RemoveRating(event: CalendarEvent) : Action(event)
        class CheckIn(event: CalendarEvent) : Action(event)
        /**
         * Of all the subclasses, only LateCheckIn, ShowPass and Failed keep the message given to
         * of(); a null message becomes an empty string.
         */
        class LateCheckIn(event: CalendarEvent, val message: String = "") : Action(event)
        class ShowPass(event: CalendarEvent, val message: String = "") : Action(event)
        class BlockedForPenalty(event: CalendarEvent) : Action(event)
        class BlockedForPremium(event: CalendarEvent) : Action(event)
        class BlockedForPermission(event: CalendarEvent) : Action(event)
        class TooManyParticipants(event: CalendarEvent) : Action(event)
        class Failed(event: CalendarEvent, val message: String = "") : Action(event)

        /**
         * Names match exactly and case-sensitively, and a null, unknown or differently cased name
         * falls to Failed. So of("checkin", e) gives Failed(e, "") and of("CheckIn", e, "x") gives
         * CheckIn with the message dropped; "Failed" itself also reaches the else branch.
         */
        companion object {
            /** The action the service names [name] (the simple class name), done on [event]. */
            fun of(name: String?, event: CalendarEvent, message: String? = null): Action = when (name) {
                "Book" -> Book(event); "Booking" -> Booking(event); "Unbook" -> Unbook(event)
                "AddToWaitingList" -> AddToWaitingList(event); "DeleteFromWaitingList" -> DeleteFromWaitingList(event)
                "BookedWithoutConfirmation" -> BookedWithoutConfirmation(event); "AddReminder" -> AddReminder(event)
                "DeleteReminder" -> DeleteReminder(event); "RemindMe" -> RemindMe(event); "RemoveRemindMe" -> RemoveRemindMe(event)
                "Rating" -> Rating(event); "RemoveRating" -> RemoveRating(event); "CheckIn" -> CheckIn(event)
                "LateCheckIn" -> LateCheckIn(event, message.orEmpty()); "ShowPass" -> ShowPass(event, message.orEmpty()); "BlockedForPenalty" -> BlockedForPenalty(event)
                "BlockedForPremium" -> BlockedForPremium(event); "BlockedForPermission" -> BlockedForPermission(event)
                "TooManyParticipants" -> TooManyParticipants(event)
                else -> Failed(event, message.orEmpty())
            }
        }
    }
}
