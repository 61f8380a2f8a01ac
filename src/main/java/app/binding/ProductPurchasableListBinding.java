/*
 * Binds a dialog layout that lists purchasable products: a themed linear layout root containing a
 * close button, a loading view, a title and a RecyclerView. inflate builds the layout and calls
 * bind, which resolves the four children by id. A binding is returned only when all four are
 * present; otherwise the first missing id is reported in a thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ProductPurchasableListBinding implements ViewBinding {
    @NonNull
    private final SolnotorLinearLayout root;

    @NonNull
    public final SolnotorImageView closeButton;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SolnotorTextView titleView;

    /**
     * In this parameter list titleView comes before recyclerView, unlike the field order. bind
     * passes them in this order, and because the two types differ, a swap would not compile.
     */
    private ProductPurchasableListBinding(@NonNull SolnotorLinearLayout rootView,
            @NonNull SolnotorImageView closeButton, @NonNull MyWellnessLoadingView loadingView,
            @NonNull SolnotorTextView titleView, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.closeButton = closeButton;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductPurchasableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the dialog root, which bind
        // needs. parent only supplies layout params, and must be non-null for addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_product_purchasable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductPurchasableListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is close button, loading view, title, recycler view; with both the
            // loading view and the recycler view absent, the exception names loadingView.
            id = R.id.btnProductPurchasableListCloseView;
            SolnotorImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.loadingView;
            MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.productPurchasableListTitleView;
            SolnotorTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.productPurchasableRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root cast still throws
            // ClassCastException if the layout root is not the themed linear layout.
            return new ProductPurchasableListBinding((SolnotorLinearLayout) rootView, closeButton,
                    loadingView, titleView, recyclerView);
        }
        // For the message, the id is turned into its full resource name, so a missing
        // R.id.productPurchasableRecyclerView is reported by name rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
