// Stand-in for the maker's UI SDK UnderlinePageIndicator: draws a bar under the current page of a ViewPager.
package com.solnotor.mywellness.sdk.android.core.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private float position;

    public UnderlinePageIndicator(Context context) { this(context, null); }
    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF33B5E5);
    }


    public void setViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(this);
        pager = viewPager;
        if (pager != null) { pager.addOnPageChangeListener(this); position = pager.getCurrentItem(); }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
        if (count == 0) return;
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + w * position;
        canvas.drawRect(left, getPaddingTop(), left + w, getHeight() - getPaddingBottom(), paint);
    }

    @Override public void onPageScrolled(int pos, float offset, int px) { position = pos + offset; invalidate(); }
    @Override public void onPageSelected(int pos) { }
    @Override public void onPageScrollStateChanged(int state) { }
}
