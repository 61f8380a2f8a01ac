package com.solnotor.mywellness.v2.features.classes.featured

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import com.solnotor.mywellness.fijisportclub.R

/** Once the description has expanded to its full length, the "read more" link goes away. */
class DescriptionAnimatorListener(private val activity: Activity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.findViewById<View>(R.id.textReadMore)?.visibility = View.GONE
    }
}
