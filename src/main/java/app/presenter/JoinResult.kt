package app.presenter

import com.serte.backgroundfetch.StatusType

/** What a loader run by [TeamPresenter] produced: its status and the data it filled in. */
class JoinResult<T> {
    var status: Status = Status(StatusType.NO_ERRORS)
    var data: T? = null

    class Status(val type: StatusType, val error: Throwable? = null)
}
