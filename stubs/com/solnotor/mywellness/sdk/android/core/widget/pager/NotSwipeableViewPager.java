// Stand-in for the maker's UI SDK NotSwipeableViewPager: a ViewPager whose swipe paging is off unless enabled.
package com.solnotor.mywellness.sdk.android.core.widget.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.viewpager.widget.ViewPager;

public class NotSwipeableViewPager extends ViewPager {
    private boolean swipeEnabled;

    public NotSwipeableViewPager(Context context) { super(context); }
    public NotSwipeableViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { return swipeEnabled && super.onInterceptTouchEvent(ev); }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) { return swipeEnabled && super.onTouchEvent(ev); }
}
