/*
 * Binds the image screen layout, whose LinearLayout root holds a PhotoView and an included toolbar
 * subtree. bind looks up the photo view first, then wraps the toolbar subtree in its own
 * CoachDetailsBinding, and throws naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.solnotor.mywellness.fijisportclub.R;

public final class ImageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PhotoView photoView;
    /**
     * A nested binding built from the subtree with ID toolbar, not a Toolbar widget; that
     * subtree's children are reached through its fields.
     */
    public final CoachDetailsBinding toolbar;

    private ImageBinding(LinearLayout rootView, PhotoView photoView, CoachDetailsBinding toolbar) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageBinding bind(View rootView) {
        // i starts at the photo view's ID and changes only if that view is found, so a missing
        // photoView is reported even when the toolbar is missing too.
        int i = R.id.photoView;
        PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.photoView);
        if (photoView != null) {
            i = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                // CoachDetailsBinding.bind runs only after both lookups succeed, and the root is
                // cast last; a failure inside the nested bind propagates as is.
                return new ImageBinding((LinearLayout) rootView, photoView, CoachDetailsBinding.bind(toolbar));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
