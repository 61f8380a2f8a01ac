package com.solnotor.mywellness.widget.recycler.h6ah4i;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The expand/collapse arrow of an expandable group row. How it is drawn is left to an Impl, which
 * inflates its view into this one and shows the state it is given.
 */
public class ExpandableItemIndicator extends FrameLayout {

    abstract static class Impl {
        public abstract void onCreateView(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator rootView);

        public abstract void setExpanded(boolean expanded, boolean animate);
    }

    private Impl impl;

    public ExpandableItemIndicator(Context context) {
        this(context, null);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The static icons: the animated ones need animated-vector art the app does not ship.
        impl = new SimpleExpandableIndicator();
        impl.onCreateView(context, attrs, defStyleAttr, this);
    }

    public void setExpandedState(boolean isExpanded, boolean animate) {
        impl.setExpanded(isExpanded, animate);
    }
}
