/*
 * Gives typed references to the views of the activity_root layout, whose root is a LinearLayout.
 * bind looks up five child views by id in order and also exposes the root a second time as
 * rootContainer, so getRoot and rootContainer return the same object. If any lookup fails, the
 * first missing id is reported in a NullPointerException and no binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public final class RootBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout contentLayout;

    public final RoundButton closeButton;

    /**
     * The same object as the private root; it is set from rootView rather than from an id lookup.
     */
    public final LinearLayout rootContainer;

    public final MyWellnessTextView descriptionView;

    public final ImageView iconView;

    public final MyWellnessTextView titleView;

    private RootBinding(LinearLayout rootView, LinearLayout contentLayout,
            RoundButton closeButton, LinearLayout rootContainer,
            MyWellnessTextView descriptionView, ImageView iconView,
            MyWellnessTextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.rootContainer = rootContainer;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, leaving the caller to place the root.
     */
    public static RootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RootBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the layout root, so bind and its cast to LinearLayout see
        // it. Attaching is done afterwards, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RootBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.root_close;
            RoundButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // There is no lookup here: the root itself fills this slot, so id is left unchanged. A
            // root that is not a LinearLayout fails here with ClassCastException, before the
            // remaining lookups run.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.root_description;
            MyWellnessTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.root_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.root_title;
            MyWellnessTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new RootBinding((LinearLayout) rootView, contentLayout, closeButton,
                    rootContainer, descriptionView, iconView, titleView);
        }
        // For example, if content and root_close are found but root_description is not, id holds
        // the root_description id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
