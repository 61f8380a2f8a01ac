package localstorage

import android.content.Context
import storage.BaseStorage

/** Web content kept for the app's pages. */
class LocalStorageCleaner(context: Context) : BaseStorage(context, "local_storage")
