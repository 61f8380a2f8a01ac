package app.ui.extensions

/** One choice of a dialog built by [buildDialog]: the text shown and what the caller attaches to it. */
data class DialogItem(val title: String, val extras: Any? = null) {
    fun label(): CharSequence = title
}
