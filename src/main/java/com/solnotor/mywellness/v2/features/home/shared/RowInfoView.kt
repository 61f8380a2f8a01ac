package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** Home tile: an icon beside a title and a subtitle. */
class RowInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class Binding(val image: ImageView, val title: TextView, val subtitle: TextView)

    val binding = Binding(ImageView(context), TextView(context), TextView(context))

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(binding.image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(binding.title)
            addView(binding.subtitle)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setImage(@DrawableRes res: Int) { if (res != 0) binding.image.setImageResource(res) }
}
