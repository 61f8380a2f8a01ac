/*
 * Binds the activity_select_item layout: a root LinearLayout holding a RecyclerView and a toolbar
 * view, whose own binding is nested inside this one. inflate creates the tree unattached,
 * optionally adds it to the parent, then calls bind. bind resolves both children by id and throws,
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;

public final class SelectItemBinding implements ViewBinding {

    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbarBinding;
    private final LinearLayout rootView;

    private SelectItemBinding(
        LinearLayout rootView,
        RecyclerView recyclerView,
        ToolbarBinding toolbarBinding
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static SelectItemBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because it is passed on to ToolbarBinding.bind; anything
            // that call throws reaches the caller unchanged.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            // The root is cast only after both lookups succeed, so a non-LinearLayout root with a
            // missing child reports the missing id first.
            return new SelectItemBinding((LinearLayout) rootView, recyclerView, toolbarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
