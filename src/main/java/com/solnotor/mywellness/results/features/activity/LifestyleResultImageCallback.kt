package com.solnotor.mywellness.results.features.activity

import android.app.Activity
import android.widget.ImageView
import com.solnotor.mywellness.fijisportclub.R
import com.squareup.picasso.Callback
import java.lang.ref.WeakReference

/** The lifestyle result's picture: when it cannot be loaded the placeholder takes its place (unless the screen is gone). */
class LifestyleResultImageCallback(activity: Activity, imageView: ImageView) : Callback {
    private val activityRef = WeakReference(activity)
    private val imageRef = WeakReference(imageView)

    override fun onSuccess() {}

    override fun onError() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        imageRef.get()?.setImageResource(R.drawable.place_holder_workout)
    }
}
