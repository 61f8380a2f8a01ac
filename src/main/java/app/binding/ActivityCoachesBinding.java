/*
 * Binds the coaches screen layout to typed fields. The static factories either inflate the layout
 * or take an existing root, then look up the list, the pull-to-refresh container and the included
 * toolbar by id. Those views go to the private constructor, so callers get references without
 * repeated lookups. The root itself must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.fijisportclub.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCoachesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarBinding toolbar;

    private ActivityCoachesBinding(final LinearLayout rootView, final RecyclerView recyclerView, final SwipeRefreshLayout swipeRefresh, final ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks the children up one at a time, storing each id in id before its lookup. When a lookup
     * returns null, the thrown message names the first missing view: if the list and refresh views
     * exist but the toolbar does not, it names the toolbar id. The toolbar child gets its own
     * binding, and a root that is not a LinearLayout fails with ClassCastException.
     */
    public static ActivityCoachesBinding bind(final View view) {
        int id = R.id.recycler_view;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.swipe_refresh;
            final SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipe_refresh);
            if (swipeRefreshLayout != null) {
                id = R.id.toolbar;
                final View child = ViewBindings.findChildViewById(view, R.id.toolbar);
                if (child != null) {
                    final ToolbarBinding bind = ToolbarBinding.bind(child);
                    return new ActivityCoachesBinding((LinearLayout) view, recyclerView, swipeRefreshLayout, bind);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static ActivityCoachesBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view only when b is true; b true with a null
     * viewGroup throws NullPointerException.
     */
    public static ActivityCoachesBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.activity_coaches, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
