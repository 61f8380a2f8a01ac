/*
 * Gives typed access to the five required views of the progress-tracking screen, whose root is a
 * LinearLayout. inflate inflates the layout without attaching it, adds it to the parent when
 * asked, and passes the root to bind. bind checks each view by id in a fixed order and throws on
 * the first absent one, so a constructed binding has every field set.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ActivityMyProgressTrackingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    /**
     * Looked up under the id outdoor_myprogress_ftp_switch, which does not match the field name.
     */
    @NonNull
    public final Switch ftpSwitch;

    /**
     * This id comes from another package's R class rather than the app's, so the lookup finds the
     * view only while that constant equals the id the layout gives the text view.
     */
    @NonNull
    public final MyWellnessTextView textView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityMyProgressTrackingBinding(@NonNull LinearLayout rootView,
                                              @NonNull LinearLayout content,
                                              @NonNull MyWellnessLoadingView loadingView,
                                              @NonNull Switch ftpSwitch,
                                              @NonNull MyWellnessTextView textView,
                                              @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.loadingView = loadingView;
        this.ftpSwitch = ftpSwitch;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyProgressTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyProgressTrackingBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root rather than the parent. Attaching is
        // done by addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_my_progress_tracking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyProgressTrackingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // A found view falls through to the next lookup; a missing one breaks out of the block
        // with id set to its id.
        missingId:
        {
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.loading_view;
            MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.outdoor_myprogress_ftp_switch;
            Switch ftpSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (ftpSwitch == null) {
                break missingId;
            }

            id = com.google.android.gms.auth.api.R.id.text;
            MyWellnessTextView textView = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after all the lookups, so a root of
            // another type throws ClassCastException even when every child is present.
            return new ActivityMyProgressTrackingBinding((LinearLayout) rootView, content, loadingView,
                    ftpSwitch, textView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing view in lookup order; getResourceName throws
        // Resources.NotFoundException for an id the Resources don't know.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
