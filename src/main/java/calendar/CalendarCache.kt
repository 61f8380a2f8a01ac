package calendar

/** Timetable days loaded in this run, by key. */
object CalendarCache {
    private val days = java.util.concurrent.ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any) { days[key] = value }
    fun get(key: String): Any? = days[key]

    @JvmStatic fun clear() = days.clear()
}
