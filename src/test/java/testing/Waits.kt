package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper every 50 ms, at most [tries] times, until [find] gives a value; fails when it never does. */
fun <T : Any> waitFor(tries: Int = 200, find: () -> T?): T {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        find()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** Runs the main looper every 50 ms, at most [tries] times, until [done] holds; the caller asserts what it waited for. */
fun waitUntil(tries: Int = 100, done: () -> Boolean) =
    repeat(tries) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

/** Runs the main looper every 50 ms, at most [tries] times, until [done] holds; fails when it never does. */
fun waitForTrue(tries: Int = 100, done: () -> Boolean) { waitFor(tries) { done().takeIf { it } } }
