package errors

/** One error the server sent back for a request (read by Gson from a result's "errors" list). */
class ApiError(val message: String?)
