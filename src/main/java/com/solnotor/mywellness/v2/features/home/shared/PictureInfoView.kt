package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.binding.PictureInfoBinding
import app.ui.extensions.ImageLoader

/** Home tile: a picture with header, title, subtitle and a button. */
class PictureInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val binding: PictureInfoBinding = PictureInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /** The picture's address; set to load it. The picture box shows only while the tile has a picture. */
    var image: String? = null
        set(value) { field = value; binding.image.isVisible = !value.isNullOrBlank(); ImageLoader.load(binding.image, value) }

    @JvmName("loadImage")
    fun setImage(url: String?) { image = url }

    fun setImage(@DrawableRes res: Int) { binding.image.isVisible = res != 0; if (res != 0) binding.image.setImageResource(res) }
}
