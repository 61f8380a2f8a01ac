package app.network

import errors.ApiError

/** What one call gave back: its [data], or the service's [errors]. */
class ApiResponse<T>(val data: T?, val errors: List<ApiError>? = null)
