package app.account

/** One header that the API clients add to every request to the club service. */
data class HttpHeader(val name: String, val value: String)
