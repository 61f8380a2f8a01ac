// Stand-in for the maker's UI kit picture card (com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView):
// a picture with a title and a description; a tap goes to the Cell.Listener given in setInfo.
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

class PictureInfoCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    enum class AspectRatio(val heightPerWidth: Float) { FULL(9f / 16f) }

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private var aspectRatio = AspectRatio.FULL

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setInfo(id: String, imageUrl: String?, title: String?, subtitle: String?, listener: Cell.Listener?,
                aspectRatio: AspectRatio = AspectRatio.FULL, originalObject: Any? = null): PictureInfoCardView {
        this.aspectRatio = aspectRatio
        titleView.text = title
        subtitleView.text = subtitle
        setOnClickListener { listener?.onCellClicked(id, imageUrl, title, subtitle, null, originalObject) }
        return this
    }

    fun setImage(@DrawableRes res: Int) = image.setImageResource(res)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (width > 0) image.layoutParams.height = (width * aspectRatio.heightPerWidth).toInt()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
