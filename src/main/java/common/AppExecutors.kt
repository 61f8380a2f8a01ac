/*
 * A single disk thread serves both diskIO and backgroundExecutor, so their tasks run one at a time
 * in submission order. Network work shares three threads, and mainExecutor posts to the main
 * looper.
 */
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
    val backgroundExecutor: Executor get() = disk
    private val main = android.os.Handler(android.os.Looper.getMainLooper())
    val mainExecutor: Executor = Executor { main.post(it) }
}
