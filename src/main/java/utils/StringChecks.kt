package utils

/** True for a null or empty text. */
fun String?.isEmptyOrNull(): Boolean = isNullOrEmpty()
