package com.solnotor.mywellness.v2.data.calendar.local.model;

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode;

import java.util.Date;

/** A class or service in a facility calendar with the user's booking state, as stored from the server. */
public class CalendarEvent {

    public enum EventType { Class, Service }

    public enum UserStatus { NotParticipant, Participant, WaitingList, Completed }

    public enum CheckInStatus { None, Early, Open, Closed }

    public enum ExpertiseLevel { Beginner, Intermediate, Advanced, Pro }

    private String eventId, facilityId, physicalActivityId, name, description, instructions, room, imageUrl, thumbnailUrl,
            fallbackImageUrl, staffId, station, staffName, staffImageUrl, meetingId, meetingName, bookingUrl, stationId, resultId;
    private int partitionDate, duration, availablePlaces, participantsCount, interestedCount, color;
    private Integer maxParticipants, waitingListCount, waitingListPosition;
    private Date startDate, endDate, checkInDate, bookingOpenDate, bookingCloseDate, unbookingCloseDate, checkInStartDate;
    private boolean bookable, bookingEnabled, virtual, liveStreaming, meetingEnabled, hasRoomLayout, differentTimezone,
            hasWaitingList, penalty, premium, followed, checkedIn, passRequired;
    private Facility facility;
    private ExecutionMode executionMode;
    private EventType eventType = EventType.Class;
    private UserStatus userStatus = UserStatus.NotParticipant;
    private CheckInStatus checkInStatus = CheckInStatus.None;

    private static String text(String value) { return value != null ? value : ""; }

    public String getEventId() { return eventId; }
    public String getId() { return eventId; }
    public boolean isLive() { return liveStreaming; }
    public String getFacilityId() { return facilityId; }
    public String getPhysicalActivityId() { return physicalActivityId; }
    /** The day of the event as yyyyMMdd, the key the server files events under. */
    public int getPartitionDate() { return partitionDate; }
    public String getName() { return text(name); }
    public String getDescription() { return text(description); }
    public String getInstructions() { return text(instructions); }
    public String getRoom() { return text(room); }
    public String getImageUrl() { return text(imageUrl); }
    public String getThumbnailUrl() { return text(thumbnailUrl); }
    public String getFallbackImageUrl() { return text(fallbackImageUrl); }
    public String getStaffId() { return staffId; }
    /** The station (place) booked in the room, empty when none. */
    public String getStation() { return text(station); }
    public Facility getFacility() { return facility; }
    /** In the facility unless the service says live or on demand. */
    public ExecutionMode getExecutionMode() {
        return executionMode != null ? executionMode : liveStreaming ? ExecutionMode.Live : ExecutionMode.InFacility;
    }
    public String getStaffName() { return text(staffName); }
    public String getStaffImageUrl() { return text(staffImageUrl); }
    public String getMeetingId() { return text(meetingId); }
    public String getMeetingName() { return text(meetingName); }
    public String getBookingUrl() { return bookingUrl; }
    public String getStationId() { return stationId; }
    /** The member's result of this class, when there is one. */
    public String getResultId() { return text(resultId); }
    public void setStationId(String stationId) { this.stationId = stationId; }
    /** Length in minutes. */
    public int getDuration() { return duration; }
    public int getAvailablePlaces() { return availablePlaces; }
    public int getParticipantsCount() { return participantsCount; }
    public int getInterestedCount() { return interestedCount; }
    public int getColor() { return color; }
    /** Null when the event has no participant limit. */
    public Integer getMaxParticipants() { return maxParticipants; }
    public Integer getWaitingListCount() { return waitingListCount; }
    public Integer getWaitingListPosition() { return waitingListPosition; }
    public Date getStartDate() { return startDate; }
    /** The day the class takes place on (midnight, local time); classes of one day share it. */
    public Date getDate() {
        if (startDate == null) return null;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(startDate);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0); c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0); c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTime();
    }
    public Date getEndDate() { return endDate; }
    public Date getBookingOpenDate() { return bookingOpenDate; }
    public Date getCheckInStartDate() { return checkInStartDate; }
    /** When the member checked in, null before. */
    public Date getCheckInDate() { return checkInDate; }
    public boolean isBookable() { return bookable; }
    public boolean isBookingEnabled() { return bookingEnabled; }
    public boolean isVirtual() { return virtual; }
    public boolean isLiveStreaming() { return liveStreaming; }
    public boolean isMeetingEnabled() { return meetingEnabled; }
    /** A video meeting is attached (live virtual class). */
    public boolean hasMeeting() { return meetingEnabled && meetingId != null && !meetingId.isEmpty(); }
    public boolean getHasRoomLayout() { return hasRoomLayout; }
    public boolean isDifferentTimezone() { return differentTimezone; }
    public boolean getHasWaitingList() { return hasWaitingList; }
    public EventType getEventType() { return eventType; }
    public UserStatus getUserStatus() { return userStatus; }
    /** The member's part in the event (what widgets show). */
    public UserStatus status() { return userStatus; }
    public CheckInStatus getCheckInStatus() { return checkInStatus; }

    /**
     * The state of the event for this user now: what the action button offers. [userInFacility] allows the check-in,
     * [liveOpened] lets a participant join a live stream before it starts.
     */
    public BookingStatus getBookingStatus(boolean userInFacility, boolean liveOpened) {
        Date now = new Date();
        boolean participant = userStatus == UserStatus.Participant;
        if (userStatus == UserStatus.Completed) return new BookingStatus.Done(!checkedIn);
        if (endDate != null && !now.before(endDate)) return new BookingStatus.Finished(participant || !bookable);
        boolean started = startDate != null && !now.before(startDate);
        if (participant && liveStreaming && (liveOpened || started)) return new BookingStatus.JoinNow();
        if (started) return participant && checkedIn ? new BookingStatus.CheckedIn() : new BookingStatus.Ongoing();
        if (participant) {
            if (checkedIn) return new BookingStatus.CheckedIn();
            if (checkInStatus == CheckInStatus.Open) {
                if (passRequired) return new BookingStatus.ShowPass();
                return userInFacility ? new BookingStatus.CheckIn() : new BookingStatus.CheckInRequired();
            }
            if (bookable && unbookingCloseDate != null && !now.before(unbookingCloseDate)) return new BookingStatus.UnbookingClosed();
            return new BookingStatus.Booked(bookable);
        }
        if (userStatus == UserStatus.WaitingList) return new BookingStatus.WaitingListPosition(false, waitingListPosition, waitingListCount);
        if (penalty) return new BookingStatus.Penalty();
        if (premium) return new BookingStatus.Premium();
        if (!bookable) return new BookingStatus.Bookable(null);
        if (bookingOpenDate != null && now.before(bookingOpenDate)) return new BookingStatus.Follow(followed);
        if (bookingCloseDate != null && !now.before(bookingCloseDate)) return new BookingStatus.BookingClosed();
        if (maxParticipants == null) return new BookingStatus.Book();
        if (availablePlaces > 0) return new BookingStatus.Bookable(availablePlaces);
        if (hasWaitingList) return new BookingStatus.WaitingList(waitingListCount != null ? waitingListCount : 0);
        return new BookingStatus.TooManyParticipants();
    }

    @Override
    public String toString() { return "CalendarEvent(" + eventId + ", " + partitionDate + ", " + name + ", " + userStatus + ")"; }

    /** The facility that holds the event. */
    public static class Facility {
        private String id, name;
        public String getId() { return id; }
        public String getName() { return text(name); }
    }

    /** What the user can do with the event, see getBookingStatus. */
    public abstract static class BookingStatus {
        /** Open for booking; [spotsLeft] is null for an event that is not booked but only reminded. */
        public static class Bookable extends BookingStatus {
            private final Integer spotsLeft;
            public Bookable(Integer spotsLeft) { this.spotsLeft = spotsLeft; }
            public Integer getSpotsLeft() { return spotsLeft; }
        }
        public static class Book extends BookingStatus { }
        public static class Booked extends BookingStatus {
            private final boolean canUnbook;
            public Booked(boolean canUnbook) { this.canUnbook = canUnbook; }
            public boolean canUnbook() { return canUnbook; }
        }
        public static class BookingClosed extends BookingStatus { }
        public static class UnbookingClosed extends BookingStatus { }
        public static class TooManyParticipants extends BookingStatus { }
        public static class WaitingList extends BookingStatus {
            private final int waitingCount;
            public WaitingList(int waitingCount) { this.waitingCount = waitingCount; }
            public int getWaitingCount() { return waitingCount; }
        }
        public static class WaitingListPosition extends BookingStatus {
            private final boolean canBook;
            private final Integer position, waitingCount;
            public WaitingListPosition(boolean canBook, Integer position, Integer waitingCount) {
                this.canBook = canBook;
                this.position = position;
                this.waitingCount = waitingCount;
            }
            public boolean canBook() { return canBook; }
            public Integer getPosition() { return position; }
            public Integer getWaitingCount() { return waitingCount; }
        }
        public static class Ongoing extends BookingStatus { }
        public static class Finished extends BookingStatus {
            private final boolean canMarkAsDone;
            public Finished(boolean canMarkAsDone) { this.canMarkAsDone = canMarkAsDone; }
            public boolean canMarkAsDone() { return canMarkAsDone; }
        }
        public static class Done extends BookingStatus {
            private final boolean canUnmark;
            public Done(boolean canUnmark) { this.canUnmark = canUnmark; }
            public boolean canUnmark() { return canUnmark; }
        }
        public static class Penalty extends BookingStatus { }
        public static class Premium extends BookingStatus { }
        public static class CheckIn extends BookingStatus { }
        public static class CheckInRequired extends BookingStatus { }
        public static class CheckInWaitingForPass extends BookingStatus { }
        public static class CheckInNoTicket extends BookingStatus { }
        public static class CheckedIn extends BookingStatus { }
        public static class CheckInConfirmed extends BookingStatus { }
        public static class Attended extends BookingStatus { }
        public static class ShowPass extends BookingStatus { }
        public static class JoinNow extends BookingStatus { }
        /** Booking is not open yet; the user can follow the event to be told when it opens. */
        public static class Follow extends BookingStatus {
            private final boolean followed;
            public Follow(boolean followed) { this.followed = followed; }
            public boolean isFollowed() { return followed; }
        }

        @Override
        public String toString() { return getClass().getSimpleName(); }
    }
}
