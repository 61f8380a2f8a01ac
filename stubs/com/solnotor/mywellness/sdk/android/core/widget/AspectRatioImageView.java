// Stand-in for the maker's UI SDK AspectRatioImageView: an image view whose height follows its width by the
// drawable's aspect ratio (or the ratio set by setAspectRatio).
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {
    private float ratio;

    public AspectRatioImageView(Context context) { super(context); }
    public AspectRatioImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** Height divided by width; 0 uses the drawable's own ratio. */
    public void setAspectRatio(float ratio) { this.ratio = ratio; requestLayout(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();
        float r = ratio > 0 ? ratio : d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                ? (float) d.getIntrinsicHeight() / d.getIntrinsicWidth() : 0;
        int w = getMeasuredWidth();
        if (r > 0 && w > 0) setMeasuredDimension(w, Math.round(w * r));
    }
}
