/*
 * Gives typed references to the activity_user_rating layout: a FrameLayout container and an
 * included toolbar, which is wrapped in its own ToolbarBinding. bind finds both by id and binds
 * the toolbar subtree through ToolbarBinding.bind. It then returns a binding or throws, naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;

public final class UserRatingBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout container;

    /**
     * Nested binding for the included toolbar layout, built by ToolbarBinding.bind from the view
     * found with the id toolbar.
     */
    public final ToolbarBinding toolbarBinding;

    private UserRatingBinding2(LinearLayout rootView, FrameLayout container,
            ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.container = container;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UserRatingBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserRatingBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserRatingBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View. The typed wrapping happens in ToolbarBinding.bind on the
            // next line, which runs only when the view exists.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // An exception thrown inside ToolbarBinding.bind leaves this method directly, not
            // through the missing-id path below.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            return new UserRatingBinding2((LinearLayout) rootView, container, toolbarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
