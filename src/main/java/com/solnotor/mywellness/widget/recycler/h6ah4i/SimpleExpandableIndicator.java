/*
 * Shows the same expand/collapse arrow without animation: onCreateView inflates the shared
 * indicator layout into the root view and keeps its image view, which setExpanded then swaps
 * between two static icons.
 */
package com.solnotor.mywellness.widget.recycler.h6ah4i;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnotor.mywellness.fijisportclub.R;

class SimpleExpandableIndicator extends ExpandableItemIndicator.Impl {

    private AppCompatImageView imageView;

    @Override
    public void onCreateView(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator rootView) {
        imageView = (AppCompatImageView) LayoutInflater.from(context).inflate(R.layout.view_expandable_indicator, rootView, true).findViewById(R.id.image_view);
    }

    @Override
    public void setExpanded(boolean expanded, boolean animate) {
        // The animate flag is ignored, so expanded always shows the "less" arrow and collapsed the
        // "more" arrow.
        int drawableResId = expanded
                ? R.drawable.ic_expand_less
                : R.drawable.ic_expand_more;
        imageView.setImageResource(drawableResId);
    }

}
