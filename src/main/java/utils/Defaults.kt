package utils

/** This flag, or [default] when unknown. */
fun Boolean?.orDefault(default: Boolean = false): Boolean = this ?: default
