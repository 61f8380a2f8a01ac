package sync

import android.accounts.Account
import android.content.Context
import android.content.SyncResult
import repository.WorkoutRepository

/** Brings the signed-in member's data on the device up to date now (the current workout session). */
object SyncHelper {
    @JvmStatic
    fun performSync(context: Context, account: Account?, result: SyncResult) {
        if (account == null) return
        if (WorkoutRepository.getInstance(context).refresh() == null) result.stats.numIoExceptions++
    }
}
