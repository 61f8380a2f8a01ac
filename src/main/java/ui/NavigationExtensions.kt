package ui

import android.app.Activity
import androidx.core.app.NavUtils

/** Goes to the screen's parent when the manifest names one, else back to the screen it came from. */
fun Activity.navigateUp() {
    NavUtils.getParentActivityIntent(this)?.let { NavUtils.navigateUpTo(this, it) } ?: finish()
}
