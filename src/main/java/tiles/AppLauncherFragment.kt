/*
 * Treats the tile's url argument first as a package name. If the package manager has a launch
 * intent for it, that app starts; otherwise the same string is opened with ACTION_VIEW. A missing
 * or blank value does nothing, and when no activity can handle the intent a short error toast
 * shows.
 */
package tiles

import android.os.Bundle
import androidx.core.os.bundleOf
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.solnotor.mywellness.fijisportclub.R
/** App-launcher tile: starts the app whose package the tile names, else opens the tile's link. */
class AppLauncherFragment : LinkTileFragment() {

    override fun open(args: Bundle) {
        val target = args.getString("url")?.takeIf { it.isNotBlank() } ?: return
        val context = requireContext()
        val intent = context.packageManager.getLaunchIntentForPackage(target) ?: Intent(Intent.ACTION_VIEW, Uri.parse(target))
        try { startActivity(intent) } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.common_error, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun create(type: String, id: String, name: String, title: String, subtitle: String, url: String?): AppLauncherFragment =
            AppLauncherFragment().apply { arguments = bundleOf("type" to type, "id" to id, "name" to name, "title" to title, "subtitle" to subtitle, "url" to url) }
    }
}
