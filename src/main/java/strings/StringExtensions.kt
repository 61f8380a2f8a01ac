package strings

/** The address without its trailing slashes. */
fun String.removeTrailingSlash(): String = trimEnd('/')
