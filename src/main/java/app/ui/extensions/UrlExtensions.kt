package app.ui.extensions

/** The address as a usable URL: trimmed, with spaces escaped. */
fun String.property(): String = trim().replace(" ", "%20")
