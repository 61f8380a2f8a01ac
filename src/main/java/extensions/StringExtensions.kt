package extensions

/** The address trimmed and without trailing slashes, ready for "$it/path". */
fun String.normalizeUrl(): String = trim().trimEnd('/')
