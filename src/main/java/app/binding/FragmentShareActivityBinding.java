/*
 * Binds the share screen. bind finds the share button and the view pager under a LinearLayout root
 * and wraps them, and inflate creates the layout first. Only the three-argument inflate exists, so
 * a caller always states the parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShareActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RoundButton shareButton;
    public final ViewPager pager;

    private FragmentShareActivityBinding(final LinearLayout rootView, final RoundButton shareButton, final ViewPager pager) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks buttonShare, then pagerShare, setting id before each lookup so the message names
     * whichever is missing first. If both are absent, only buttonShare is reported.
     */
    public static FragmentShareActivityBinding bind(final View view) {
        int id = R.id.buttonShare;
        final RoundButton roundButton = ViewBindings.findChildViewById(view, R.id.buttonShare);
        if (roundButton != null) {
            id = R.id.pagerShare;
            final ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.pagerShare);
            if (viewPager != null) {
                // A root that is not a LinearLayout throws ClassCastException here, after both
                // children were found.
                return new FragmentShareActivityBinding((LinearLayout) view, roundButton, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflation passes attachToRoot false; the view is added to viewGroup afterwards only when b
     * is true, which then needs a non-null viewGroup.
     */
    public static FragmentShareActivityBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_share_activity, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
