package calendar

import com.solnotor.mywellness.v2.data.user.local.model.result.Activity

/** An activity result shown as an event of the history calendar. */
class HistoryEvent(val activity: Activity)
