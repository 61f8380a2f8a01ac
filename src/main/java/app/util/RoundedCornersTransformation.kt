package app.util

import android.content.Context
import com.squareup.picasso.Transformation

/** Picasso transformation rounding the image's corners by [radiusDp] density-independent pixels. */
class RoundedCornersTransformation(context: Context, radiusDp: Int) : Transformation by
    jp.wasabeef.picasso.transformations.RoundedCornersTransformation((radiusDp * context.resources.displayMetrics.density).toInt(), 0)
