/*
 * Gives typed access to the fragment_record layout: a root LinearLayout, plus a SwipeRefreshLayout
 * and a RecyclerView found beneath it. inflate builds the tree unattached, optionally adds it to
 * the parent, and passes it to bind. bind returns a binding only if both ids resolve and otherwise
 * throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;

public final class RecordBinding implements ViewBinding {

    public final SwipeRefreshLayout loadingRecords;

    public final RecyclerView recyclerRecords;
    private final LinearLayout rootView;

    private RecordBinding(
        LinearLayout rootView,
        SwipeRefreshLayout loadingRecords,
        RecyclerView recyclerRecords
    ) {
        this.rootView = rootView;
        this.loadingRecords = loadingRecords;
        this.recyclerRecords = recyclerRecords;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecordBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root rather than parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecordBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.loadingRecords;
            // If a view with this id exists but is not a SwipeRefreshLayout, the generic result is
            // cast here and throws ClassCastException instead of the missing-view error.
            SwipeRefreshLayout loadingRecords = ViewBindings.findChildViewById(rootView, id);
            if (loadingRecords == null) {
                break missingId;
            }

            id = R.id.recyclerRecords;
            RecyclerView recyclerRecords = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRecords == null) {
                break missingId;
            }

            return new RecordBinding((LinearLayout) rootView, loadingRecords, recyclerRecords);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
