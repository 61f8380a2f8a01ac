package com.solnotor.mywellness.results.features.history

import agendaitems.EventItem
import calendar.HistoryEvent
import com.marozzi.calgenda.view.CalgendaView
import com.solnotor.mywellness.fijisportclub.results.R
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import resource.ResultCallback
import utils.Logger
import java.util.Date

/**
 * Puts the activities of [startDate]..[endDate] (the month keyed [key]) on the history calendar of [activity];
 * when [animated], the calendar then scrolls back to today.
 */
class HistoryFetchObserver(
    private val startDate: Date,
    private val endDate: Date,
    private val activity: HistoryActivity,
    private val animated: Boolean,
    private val key: Int
) : ResultCallback<List<Activity>>() {

    override fun onSuccess(data: List<Activity>) {
        val calendar = activity.findViewById<CalgendaView>(R.id.calgenda) ?: return
        calendar.addEvents(data.map { EventItem(it.date, HistoryEvent(it)) })
        if (animated) calendar.select(Date())
        Logger.log(activity, "fetchActivities $key: ${data.size} activities")
    }

    override fun onError(data: List<Activity>?, message: String) {
        Logger.log(activity, "fetchActivities $key failed: $message")
    }
}
