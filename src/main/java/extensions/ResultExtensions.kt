package extensions

import app.result.Result
import app.result.Success

/** The data of a success; null for a failure. */
fun <T> Result<T>.ignoreError(): T? = (this as? Success)?.data
