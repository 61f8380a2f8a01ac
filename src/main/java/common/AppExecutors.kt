package common

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Shared background executors. */
object AppExecutors {
    @JvmStatic val instance: AppExecutors get() = this
    private val disk: Executor = Executors.newSingleThreadExecutor()

    @JvmStatic fun diskIO(): Executor = disk
    private val network: Executor = Executors.newFixedThreadPool(3)
    @JvmStatic fun networkIO(): Executor = network
}
