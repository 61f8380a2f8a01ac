package com.solnotor.mywellness.v2.features.payments

import android.widget.ImageView
import com.squareup.picasso.Callback

/**
 * Picasso callback of the product's header image: once loaded the image fades in; when it cannot
 * be loaded the header keeps the placeholder picture.
 */
internal class ImageLoadedCallback(
    private val activity: ProductActivity,
    private val imageView: ImageView
) : Callback {

    override fun onSuccess() {
        if (activity.isFinishing) return
        imageView.alpha = 0f
        imageView.animate().alpha(1f).setDuration(300L).start()
    }

    override fun onError() {
        if (activity.isFinishing) return
        imageView.setImageResource(com.solnotor.mywellness.fijisportclub.R.drawable.place_holder_card_image)
    }
}
