/*
 * Wraps the activities screen layout: a RelativeLayout root holding a swipe-refresh container, a
 * recycler list and an included toolbar. Callers either inflate the layout with one of the inflate
 * methods or pass an existing root to bind. bind looks up each required child by id and throws as
 * soon as one is absent. The included toolbar is wrapped by its own binding, so its children are
 * reached through the toolbar field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.fijisportclub.R;

public final class ActivitiesBinding implements ViewBinding {

    private final RelativeLayout mRootView;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView recyclerView;

    /**
     * Binding for the included toolbar layout, built from the toolbar view that bind finds.
     */
    public final ToolbarBinding toolbar;

    private ActivitiesBinding(RelativeLayout rootView,
            SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView,
            ToolbarBinding toolbar) {
        this.mRootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override

    public RelativeLayout getRoot() {
        return mRootView;
    }

    /**
     * Each lookup stores its id in id before searching. When a lookup returns null and the
     * labelled block is left, id therefore names exactly the view that was missing.
     */
    public static ActivitiesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layoutSwipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Throws from the nested bind if the toolbar's own children are missing, before this
            // binding is created.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            return new ActivitiesBinding((RelativeLayout) rootView, swipeRefresh, recyclerView,
                    binding_toolbar);
        }
        // Turns the numeric id into its resource name, so the exception message says which view
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivitiesBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitiesBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the inflater returns the layout's own root and not the
        // parent. Attaching, when asked, is done by hand below, and bind then runs on that root.
        View root = inflater.inflate(R.layout.activity_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
