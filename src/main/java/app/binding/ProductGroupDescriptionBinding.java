/*
 * Gives a typed reference to the single text view of the item_product_grid_description layout and
 * to its SolnotorLinearLayout root. inflate creates the view tree and passes it to bind. bind
 * looks up the view by id and either returns a new binding or throws a NullPointerException naming
 * that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ProductGroupDescriptionBinding implements ViewBinding {
    private final SolnotorLinearLayout rootView;

    public final SolnotorTextView description;

    private ProductGroupDescriptionBinding(SolnotorLinearLayout rootView,
            SolnotorTextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    public static ProductGroupDescriptionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout root and not the parent. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_product_grid_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductGroupDescriptionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.productGroupDescriptionView;
            // The layout id is productGroupDescriptionView while the field is description; only
            // this id ties the two together.
            SolnotorTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The layout root must be a SolnotorLinearLayout for this cast to succeed.
            return new ProductGroupDescriptionBinding((SolnotorLinearLayout) rootView,
                    description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
