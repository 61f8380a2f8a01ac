package app.utils

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes

/** android.resource:// address of a drawable, for loaders that take addresses. */
fun Resources.drawableUri(@DrawableRes id: Int): Uri = Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
    .authority(getResourcePackageName(id)).appendPath(getResourceTypeName(id)).appendPath(getResourceEntryName(id)).build()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun android.view.View.show() { visibility = android.view.View.VISIBLE }

/** Hides the view (GONE) and hands it back. */
fun android.view.View.hide(): android.view.View = apply { visibility = android.view.View.GONE }

fun android.view.View.dpToPx(dp: Int): Int = Math.round(dp * resources.displayMetrics.density)

fun androidx.fragment.app.Fragment.dimenInt(@androidx.annotation.DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** Works out [diff] off the main thread, hands the changes to [adapter] and then runs [onDone]. */
fun dispatchDiff(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>, diff: androidx.recyclerview.widget.DiffUtil.Callback, onDone: () -> Unit) {
    val result = androidx.recyclerview.widget.DiffUtil.calculateDiff(diff)
    @Suppress("UNCHECKED_CAST")
    if (diff is ListDiff<*> && adapter is ListHolder<*>) (adapter as ListHolder<Any?>).items.run { clear(); addAll(diff.newList) }
    result.dispatchUpdatesTo(adapter)
    onDone()
}

/** A diff that knows the list it leads to. */
interface ListDiff<T> { val newList: List<T> }

/** An adapter showing [items]. */
interface ListHolder<T> { val items: MutableList<T> }
