package common

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Shared background executors. */
object AppExecutors {
    @JvmStatic val instance: AppExecutors get() = this
    private val disk: Executor = Executors.newSingleThreadExecutor()

    @JvmStatic fun diskIO(): Executor = disk
}
