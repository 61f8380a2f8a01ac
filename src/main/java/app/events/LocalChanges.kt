package app.events

import android.os.Bundle

/** A change of local data, told by a broadcast action (with its extras). */
class LocalChanges(val action: String, val extras: Bundle? = null)
