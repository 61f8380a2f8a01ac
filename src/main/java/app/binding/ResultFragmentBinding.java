/*
 * Binds the fragment_new_result layout, a LinearLayout root holding a toolbar, a header and two
 * frame containers, to typed fields. inflate builds the layout and calls bind, which looks up each
 * child by id in turn and throws a NullPointerException naming the first id it cannot find. The
 * header is not kept as a raw view: bind wraps it in its own ProfileResultsBinding, so callers
 * reach the header's children through the header field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar;

public final class ResultFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout activitiesContainer;
    @NonNull
    public final FrameLayout chartContainer;
    /**
     * A nested binding rather than a view, built by ProfileResultsBinding.bind from the view found
     * under the header id.
     */
    @NonNull
    public final ProfileResultsBinding header;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SolnotorToolbar toolbar;

    private ResultFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout activitiesContainer,
                                  @NonNull FrameLayout chartContainer, @NonNull ProfileResultsBinding header, @NonNull SolnotorToolbar toolbar) {
        this.rootView = rootView;
        this.activitiesContainer = activitiesContainer;
        this.chartContainer = chartContainer;
        this.header = header;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ResultFragmentBinding bind(@NonNull View rootView) {

        // id is overwritten before each lookup, so the message at the end names the lookup that
        // came back null; for example, it names toolbar if only the toolbar is absent.
        int id = com.solnotor.mywellness.fijisportclub.R.id.activities_container;
        FrameLayout activitiesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (activitiesContainer != null) {
            id = com.solnotor.mywellness.fijisportclub.R.id.chart_container;
            FrameLayout chartContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (chartContainer != null) {
                id = com.solnotor.mywellness.fijisportclub.R.id.header;
                View header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    // The header view is bound here, before the toolbar is searched, so it is
                    // bound even when the toolbar lookup then fails.
                    ProfileResultsBinding binding_header = ProfileResultsBinding.bind(header);
                    id = com.solnotor.mywellness.fijisportclub.R.id.toolbar;
                    SolnotorToolbar toolbar = (SolnotorToolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        return new ResultFragmentBinding((LinearLayout) rootView, activitiesContainer, chartContainer,
                                binding_header, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. The addView below attaches instead, so parent must not be
        // null when attachToParent is true.
        View root = inflater.inflate(com.solnotor.mywellness.fijisportclub.R.layout.fragment_new_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
