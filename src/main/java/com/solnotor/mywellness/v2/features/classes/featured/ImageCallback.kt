package com.solnotor.mywellness.v2.features.classes.featured

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback

/** The header image shows once it has loaded; a failed load leaves the coloured app bar in its place. */
class ImageCallback(private val activity: Activity, private val imageView: ImageView) : Callback {
    override fun onSuccess() {
        if (!activity.isFinishing) imageView.visibility = View.VISIBLE
    }

    override fun onError() {
        imageView.visibility = View.INVISIBLE
    }
}
