package offline

import android.content.Context
import storage.BaseStorage

/** Answers kept for use without a connection. */
class OfflineCache(context: Context) : BaseStorage(context, "offline_cache")
