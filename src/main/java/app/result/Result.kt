package app.result

/** The outcome of one call to the club service: [Success] with its data, or [Failure]. */
sealed class Result<out T> {
    companion object {
        @JvmStatic fun <T> success(data: T): Result<T> = Success(data)

        @JvmStatic fun <T> error(error: Throwable): Result<T> = Failure(error)
    }
}

class Success<out T>(val data: T) : Result<T>()

class Failure(val error: Throwable) : Result<Nothing>()
