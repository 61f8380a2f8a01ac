// Stand-in for the maker's UI SDK BezelImageView: an image view drawn inside a circular mask.
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class BezelImageView extends AppCompatImageView {
    private final Path mask = new Path();

    public BezelImageView(Context context) { super(context); }
    public BezelImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BezelImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected void onDraw(Canvas canvas) {
        mask.reset();
        mask.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mask);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
