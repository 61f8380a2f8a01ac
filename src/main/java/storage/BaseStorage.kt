package storage

import android.content.Context
import android.content.SharedPreferences

/** A store of the member's data kept in one preference file; [clear] wipes it (sign-out, club change). */
abstract class BaseStorage(context: Context, name: String) {
    protected val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    open fun clear() = prefs.edit().clear().apply()
}
