/*
 * Wraps the facility-type list layout and holds direct references to its views: a root frame, a
 * nested loading-page binding and a recycler view. inflate builds the layout and passes its root
 * to bind. bind looks up each required child by id and either returns a filled holder or throws an
 * error naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindFacilityTypeListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PageLoadingBinding pageLoading;

    @NonNull
    public final RecyclerView recyclerView;

    private FindFacilityTypeListBinding(@NonNull FrameLayout rootView,
            @NonNull PageLoadingBinding pageLoading, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.pageLoading = pageLoading;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public static FindFacilityTypeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so bind receives the layout's own root and not
        // the parent; attaching is done afterwards by addView.
        View root = inflater.inflate(R.layout.fragment_find_facility_type_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindFacilityTypeListBinding bind(@NonNull View rootView) {

        int id;
        // The labelled block lets every failed lookup jump to the error path while id still holds
        // the failing id. For example, if recycler_view is absent, id is R.id.recycler_view and
        // the message names that id.
        missingId: {
            id = R.id.pageLoading;
            View pageLoading = ViewBindings.findChildViewById(rootView, id);
            if (pageLoading == null) {
                break missingId;
            }
            // The included loading page gets its own binding, so its children are reached through
            // pageLoading and not through this class.
            PageLoadingBinding binding_pageLoading = PageLoadingBinding.bind(pageLoading);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new FindFacilityTypeListBinding((FrameLayout) rootView, binding_pageLoading,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
