package app.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

/** Loads [url] into this view, showing [placeholder] until it arrives and if it fails. */
fun ImageView.loadImage(url: String, @DrawableRes placeholder: Int) =
    Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(this)

fun ImageView.loadImageResource(@DrawableRes resId: Int) = Picasso.with(context).load(resId).into(this)
