/*
 * Binds a dialog layout whose root is a themed linear layout holding a close image, a title text
 * view and a RecyclerView. inflate creates the layout and passes it to bind. bind checks the three
 * children by id and throws, naming the first missing one, rather than return a binding with a
 * null field.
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
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class OptListBinding implements ViewBinding {
    @NonNull
    private final SolnotorLinearLayout root;

    @NonNull
    public final SolnotorImageView closeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SolnotorTextView titleView;

    private OptListBinding(@NonNull SolnotorLinearLayout rootView,
            @NonNull SolnotorImageView closeView, @NonNull RecyclerView recyclerView,
            @NonNull SolnotorTextView titleView) {
        this.root = rootView;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return root;
    }

    /**
     * To inflate standalone, pass a null parent with attachToParent false; a true attachToParent
     * with a null parent fails in addView.
     */
    @NonNull
    public static OptListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always called with attachToRoot false, so it returns the layout root
        // itself rather than the parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.fragment_dialog_opt_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up in order: close view, recycler view, title; the id variable records which
            // one failed.
            id = R.id.optCloseView;
            SolnotorImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.optRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.optTitleView;
            SolnotorTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root must be of the themed linear layout type, or this cast throws
            // ClassCastException.
            return new OptListBinding((SolnotorLinearLayout) rootView, closeView, recyclerView,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
