package app.ui.extensions

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

/** Loads [url] resized to [width] x [height] pixels. */
fun ImageView.load(url: String?, width: Int, height: Int) = ImageLoader.loadResized(this, url, width, height)

/** Loads [url] into this view (nothing for a blank url). */
fun ImageView.load(url: String?) = ImageLoader.load(this, url)

/** Shows the drawable [resource] through the given transformations. */
fun ImageView.loadDrawable(@DrawableRes resource: Int, transformations: List<Transformation> = emptyList()) =
    ImageLoader.loadPlaceholder(this, resource, transformations)

/** Loads pictures into image views with Picasso; a blank address clears the view. */
object ImageLoader {

    private fun request(view: ImageView, url: String?): RequestCreator? {
        val picasso = Picasso.with(view.context)
        if (url.isNullOrBlank()) {
            picasso.cancelRequest(view)
            view.setImageDrawable(null)
            return null
        }
        return picasso.load(url)
    }

    @JvmStatic fun load(view: ImageView, url: String?) {
        request(view, url)?.into(view)
    }

    @JvmStatic fun load(view: ImageView, url: String?, transformations: List<Transformation>) {
        request(view, url)?.transform(transformations)?.into(view)
    }

    @JvmStatic fun load(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        request(view, url)?.placeholder(placeholder)?.error(placeholder)?.into(view) ?: view.setImageResource(placeholder)
    }

    @JvmStatic fun load(view: ImageView, url: String?, callback: Callback) {
        request(view, url)?.into(view, callback)
    }

    /** Loads [url] resized to the given dimension resources. */
    @JvmStatic fun load(view: ImageView, url: String?, @DimenRes width: Int, @DimenRes height: Int, transformations: List<Transformation>) {
        request(view, url)?.resizeDimen(width, height)?.centerCrop()?.transform(transformations)?.into(view)
    }

    @JvmStatic @JvmOverloads
    fun loadResized(view: ImageView, url: String?, width: Int, height: Int,
                    transformations: List<Transformation> = emptyList(), callback: Callback? = null) {
        request(view, url)?.resize(width, height)?.centerCrop()?.transform(transformations)?.into(view, callback)
    }

    @JvmStatic @JvmOverloads
    fun loadPlaceholder(view: ImageView, @DrawableRes resource: Int, transformations: List<Transformation> = emptyList()) {
        Picasso.with(view.context).load(resource).transform(transformations).into(view)
    }

    @JvmStatic fun loadUri(view: ImageView, uri: Uri) {
        Picasso.with(view.context).load(uri).into(view)
    }
}

/** Loads [url] into this view, showing [placeholder] meanwhile and when there is none. */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int) = ImageLoader.load(this, url, placeholder)

/** Loads [url] into this view with [transformations], see ImageLoader.load. */
fun ImageView.loadImage(url: String?, transformations: List<Transformation> = emptyList()) = ImageLoader.load(this, url, transformations)
