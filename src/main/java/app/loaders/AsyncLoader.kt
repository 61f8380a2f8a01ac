package app.loaders

import android.accounts.Account
import android.content.Context
import app.presenter.JoinResult

/** Work run off the main thread by TeamPresenter for the signed-in account; it fills [JoinResult.data]. */
abstract class AsyncLoader<T> {
    abstract fun load(account: Account, userId: String, context: Context?, result: JoinResult<T>)
}
