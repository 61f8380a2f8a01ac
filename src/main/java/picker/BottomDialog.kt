package picker

/** What a picker dialog hands back. */
object BottomDialog {
    /** The labels of the chosen entries, one per wheel; [value] reads them as one text (e.g. "175 Cm"). */
    data class Result(val values: List<String>) {
        val value: String get() = values.joinToString(" ")
    }
}
