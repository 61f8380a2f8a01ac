/*
 * Binds the new-version screen. bind checks that the close button, content area, description text
 * and icon exist under the given root, then keeps typed references to them. The inflate methods
 * create the layout and pass it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewVersionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RoundButton closeButton;
    public final LinearLayout container;
    public final LinearLayout content;
    public final MyWellnessTextView description;
    public final ImageView icon;

    private ActivityNewVersionBinding(final LinearLayout rootView, final RoundButton closeButton, final LinearLayout container, final LinearLayout content, final MyWellnessTextView description, final ImageView icon) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.container = container;
        this.content = content;
        this.description = description;
        this.icon = icon;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each required id is stored in id before its lookup, so a missing view yields a
     * NullPointerException naming that view's resource, and checking stops at the first miss. Once
     * the close button is found, the root is cast to LinearLayout before the remaining checks, so
     * a root of another type fails with ClassCastException.
     */
    public static ActivityNewVersionBinding bind(final View view) {
        int id = R.id.close;
        final RoundButton roundButton = ViewBindings.findChildViewById(view, R.id.close);
        if (roundButton != null) {
            final LinearLayout linearLayout = (LinearLayout)view;
            id = R.id.content;
            final LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.content);
            if (linearLayout2 != null) {
                id = R.id.description;
                final MyWellnessTextView myWellnessTextView = ViewBindings.findChildViewById(view, R.id.description);
                if (myWellnessTextView != null) {
                    id = com.google.android.gms.auth.api.R.id.icon;
                    final ImageView imageView = ViewBindings.findChildViewById(view, com.google.android.gms.auth.api.R.id.icon);
                    if (imageView != null) {
                        // The same LinearLayout is passed as both rootView and container, so
                        // getRoot() and container refer to one view.
                        return new ActivityNewVersionBinding(linearLayout, roundButton, linearLayout, linearLayout2, myWellnessTextView, imageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ActivityNewVersionBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Adds the inflated view to viewGroup only when b is true, and viewGroup must then be
     * non-null.
     */
    public static ActivityNewVersionBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.activity_new_version, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
