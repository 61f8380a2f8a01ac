package app.utils

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes

/** android.resource:// address of a drawable, for loaders that take addresses. */
fun Resources.drawableUri(@DrawableRes id: Int): Uri = Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
    .authority(getResourcePackageName(id)).appendPath(getResourceTypeName(id)).appendPath(getResourceEntryName(id)).build()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
