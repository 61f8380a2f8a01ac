/*
 * Binds a list screen's inflated tree: a loading view, a list, a pull-to-refresh container and two
 * included sub-layouts whose views are wrapped in their own binding objects. inflate inflates the
 * layout and passes it to bind. bind looks up the five children by id in order and hands the two
 * included roots to their binding classes' bind. It throws a NullPointerException naming the first
 * id it cannot find, and casts the root only after every lookup has passed.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;

public final class ActivityUserCreditListBinding implements ViewBinding {
    @NonNull
    private final SolnotorLinearLayout rootLayout;

    /**
     * Binding for the included layout found under the emptyView id, built by that binding's own
     * bind.
     */
    @NonNull
    public final CreditEmptyBinding emptyView;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Nested binding for the toolbar child, not the toolbar view itself.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Reached only from bind after every lookup succeeded, so all fields are set.
     */
    private ActivityUserCreditListBinding(@NonNull SolnotorLinearLayout rootView,
            @NonNull CreditEmptyBinding emptyView, @NonNull MyWellnessLoadingView loadingView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull ToolbarBinding toolbar) {
        this.rootLayout = rootView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public SolnotorLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUserCreditListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserCreditListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_credit_list, parent, false);
        // parent must not be null when attachToParent is true; the view was inflated unattached,
        // so this addView is the only attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserCreditListBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.emptyView;
            // Looked up as a plain View because it is handed to the nested bind instead of being
            // cast here.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Runs before the later lookups, so anything the nested bind throws surfaces before
            // loadingView, recyclerView, swipeRefresh or toolbar are checked.
            CreditEmptyBinding binding_emptyView = CreditEmptyBinding.bind(emptyView);

            id = R.id.loadingView;
            MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // A root that is not a SolnotorLinearLayout throws ClassCastException here, after all
            // lookups have passed.
            return new ActivityUserCreditListBinding((SolnotorLinearLayout) rootView,
                    binding_emptyView, loadingView, recyclerView, swipeRefresh, binding_toolbar);
        }
        // Only reached by a break; id holds the first missing id, for example the swipeRefresh id
        // when the empty, loading and list views were found but it was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
