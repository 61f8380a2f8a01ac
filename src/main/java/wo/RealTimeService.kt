package wo

import android.content.Context
import app.version.ModuleInfo

/** The messenger's real-time channel client, for the calling module. */
class RealTimeService(val context: Context, val moduleInfo: ModuleInfo)
