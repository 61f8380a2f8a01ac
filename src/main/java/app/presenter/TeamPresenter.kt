package app.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.account.AccountHelper
import app.loaders.AsyncLoader
import com.serte.backgroundfetch.StatusType
import java.util.concurrent.Executors

/**
 * Runs loaders on a background thread for the signed-in account and hands each result back on the
 * main thread. A thrown loader, or no signed-in account, gives an ERROR status. Results that
 * arrive while paused are handed back on resume().
 */
class TeamPresenter(context: Context) {
    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<Runnable>()
    private var paused = false

    fun <T> load(loader: AsyncLoader<T>, callback: Callback<T>) {
        executor.execute {
            val result = JoinResult<T>()
            try {
                val account = AccountHelper.getAccount(appContext) ?: throw IllegalStateException("No signed-in account")
                loader.load(account, AccountHelper.getUserId(appContext, account) ?: "", appContext, result)
            } catch (e: Exception) {
                result.status = JoinResult.Status(StatusType.ERROR, e)
            }
            mainHandler.post { deliver(Runnable { callback.onResult(result) }) }
        }
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        val waiting = pending.toList()
        pending.clear()
        waiting.forEach { it.run() }
    }

    private fun deliver(block: Runnable) {
        if (paused) pending.add(block) else block.run()
    }

    fun interface Callback<T> {
        fun onResult(result: JoinResult<T>)
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
    }
}
