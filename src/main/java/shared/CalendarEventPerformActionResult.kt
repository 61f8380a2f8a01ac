package shared

/** An action on a class that waits for a runtime permission (e.g. the device calendar) before it goes on. */
interface CalendarEventPerformActionResult {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
