package navigation

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri

/** Opens turn-by-turn navigation to a place, or the place on any map app when no navigator is installed. */
object NavigationLauncher {
    @JvmStatic
    fun navigateTo(activity: Activity, destination: Location) {
        val coords = "${destination.latitude},${destination.longitude}"
        listOf("google.navigation:q=$coords", "geo:$coords?q=$coords").firstOrNull { uri ->
            runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri))) }.isSuccess
        }
    }
}
