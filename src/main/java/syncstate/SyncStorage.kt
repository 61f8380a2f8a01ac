package syncstate

import android.content.Context
import storage.BaseStorage

/** When each kind of data was last synced. */
class SyncStorage(context: Context) : BaseStorage(context, "sync_state"){
    companion object {
        @JvmStatic fun get(context: Context) = SyncStorage(context)
    }
}
