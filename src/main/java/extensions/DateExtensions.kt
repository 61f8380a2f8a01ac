package extensions

import utils.DateFormatter
import java.util.Date

/** This date's day as yyyyMMdd (the partition date of the club's classes). */
fun Date.getCalendarDay(): Int = DateFormatter.toIntDate(this)
