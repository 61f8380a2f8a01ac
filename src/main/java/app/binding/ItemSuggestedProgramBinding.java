/*
 * Binds a list item for a suggested program: a RelativeLayout with an image, a title and a
 * subtitle. inflate builds the item layout and passes the root to bind. bind finds the three
 * children by id and throws, naming the resource, if any of them is missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ItemSuggestedProgramBinding implements ViewBinding {

    private final RelativeLayout mRootView;

    public final ImageView image;

    public final SolnotorTextView subtitle;

    public final SolnotorTextView title;

    private ItemSuggestedProgramBinding(RelativeLayout rootView,
            ImageView image, SolnotorTextView subtitle,
            SolnotorTextView title) {
        this.mRootView = rootView;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override

    public RelativeLayout getRoot() {
        return mRootView;
    }

    public static ItemSuggestedProgramBinding bind(View rootView) {
        int id;
        missingId: {
            // Each lookup first records its id, so the failure message after a break names the
            // child that was not found.
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.subtitle;
            SolnotorTextView subtitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The title id comes from a library's R class rather than the app's, so the item
            // layout must use that same resource id.
            id = com.google.android.gms.auth.api.R.id.title;
            SolnotorTextView title = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemSuggestedProgramBinding((RelativeLayout) rootView, image, subtitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The parent lets the inflater apply the root's layout attributes for that container. When
     * this is a RecyclerView item, pass false, because RecyclerView adds item views itself.
     */
    public static ItemSuggestedProgramBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_suggested_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
