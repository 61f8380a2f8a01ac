package app.config

import android.content.Context
import com.solnotor.mywellness.fijisportclub.R

/** Whether this build is a club's own branded app (resource is_custom_app): it shows waiting-list positions. */
fun Context.isSuperCustom(): Boolean = resources.getBoolean(R.bool.is_custom_app)
