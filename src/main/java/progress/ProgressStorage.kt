package progress

import android.content.Context
import storage.BaseStorage

/** The member's progress figures kept on the device. */
class ProgressStorage(context: Context) : BaseStorage(context, "progress"){
    companion object {
        @JvmStatic fun get(context: Context) = ProgressStorage(context)
    }
}
