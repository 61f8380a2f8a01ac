/*
 * Shows an expand/collapse arrow inside an ExpandableItemIndicator, with an optional animated
 * transition. onCreateView inflates the indicator layout into the root view and keeps its image
 * view, so it must run before setExpanded, which reads that field. setExpanded either plays a
 * transition drawable or sets the final icon directly.
 */
package com.solnotor.mywellness.widget.recycler.h6ah4i;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnotor.mywellness.fijisportclub.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class AnimatedExpandableIndicator extends ExpandableItemIndicator.Impl {

    private AppCompatImageView imageView;

    @Override
    public void onCreateView(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator rootView) {
        imageView = (AppCompatImageView) LayoutInflater.from(context).inflate(R.layout.view_expandable_indicator, rootView, true).findViewById(R.id.image_view);
    }

    @Override
    public void setExpanded(boolean expanded, boolean animate) {
        if (animate) {
            int drawableResId = expanded
                    ? R.drawable.ic_expand_more_to_expand_less
                    : R.drawable.ic_expand_less_to_expand_more;
            // The drawable is cast to Animatable and started straight after it is set, so both
            // transition resources must inflate to an Animatable drawable or the cast throws.
            imageView.setImageResource(drawableResId);
            ((Animatable) imageView.getDrawable()).start();
        } else {
            // Without animation the end-state icon is shown at once: expanded shows the "less"
            // arrow, collapsed the "more" arrow.
            int drawableResId = expanded
                    ? R.drawable.ic_expand_less
                    : R.drawable.ic_expand_more;
            imageView.setImageResource(drawableResId);
        }
    }

}
