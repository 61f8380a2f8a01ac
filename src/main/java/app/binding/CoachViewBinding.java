/*
 * Holds direct references to the three required child views of the coach layout under a
 * FrameLayout root. inflate builds the view tree and hands it to bind, which looks up each child
 * by id and either returns the binding or throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.EmbeddedInfoRowView;

public final class CoachViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout coachContent;

    @NonNull
    public final LinearLayout coachShimmer;

    @NonNull
    public final EmbeddedInfoRowView coachView;

    private CoachViewBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout coachContent,
                             @NonNull LinearLayout coachShimmer, @NonNull EmbeddedInfoRowView coachView) {
        this.rootView = rootView;
        this.coachContent = coachContent;
        this.coachShimmer = coachShimmer;
        this.coachView = coachView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoachViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflates with attachToParent false and adds the root by hand below. When attachToParent
        // is true, parent must therefore be non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_coach_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoachViewBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the view that was
        // missing. Lookups run in the order coach_content, coach_shimmer, coach_view and stop at
        // the first one that is absent.
        int id;
        missingId: {
            id = R.id.coach_content;
            RelativeLayout coachContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (coachContent == null) {
                break missingId;
            }

            id = R.id.coach_shimmer;
            LinearLayout coachShimmer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (coachShimmer == null) {
                break missingId;
            }

            id = R.id.coach_view;
            EmbeddedInfoRowView coachView = (EmbeddedInfoRowView) ViewBindings.findChildViewById(rootView, id);
            if (coachView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here, even when all three children were found.
            return new CoachViewBinding((FrameLayout) rootView, coachContent, coachShimmer, coachView);
        }
        // Reached only by a break. getResourceName turns the integer id into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
