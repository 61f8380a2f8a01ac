package com.solnotor.mywellness

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as Robolectric runs it in tests (found by its name beside [Application]): starting an activity that no
 * installed app declares throws ActivityNotFoundException, as on a device. Beside the app, the phone has its share
 * sheet, permission dialog, gallery, dialer, browser and maps. Each test's app is a fresh process: as on a phone, the
 * manifest's androidx.startup provider runs its initializers (ProcessLifecycleOwner) once, before the app's onCreate.
 */
class TestApplication : Application() {
    override fun onCreate() {
        // the startup and process-lifecycle state the test before left in this JVM is not a fresh process's
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ProcessLifecycleOwner.get(), value)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        super.onCreate()
        shadowOf(this).checkActivities(true)
        outsideApp("com.android.intentresolver", IntentFilter(Intent.ACTION_CHOOSER))
        outsideApp("org.robolectric.permissioncontroller", IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS))
        outsideApp("phone.gallery", IntentFilter(Intent.ACTION_PICK).apply { addDataScheme(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.scheme) })
        outsideApp("phone.dialer", IntentFilter(Intent.ACTION_CALL).apply { addDataScheme("tel") })
        outsideApp("phone.browser", IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http"); addDataScheme("https") })
        outsideApp("phone.maps", IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("google.navigation") })
    }

    /** Installs another app, [pkg], whose one screen answers [filter]. */
    fun outsideApp(pkg: String, filter: IntentFilter) {
        val screen = ComponentName(pkg, "$pkg.Main")
        shadowOf(packageManager).addActivityIfNotPresent(screen)
        shadowOf(packageManager).addIntentFilterForActivity(screen, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }
}
