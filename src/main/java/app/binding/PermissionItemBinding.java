/*
 * Wraps the one-row permission item layout. inflate builds it, and bind looks up its single label
 * under a LinearLayout root. If the label is absent, bind throws a NullPointerException that names
 * the id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class PermissionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SolnotorTextView label;

    private PermissionItemBinding(@NonNull LinearLayout rootView, @NonNull SolnotorTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_payment_permission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionItemBinding bind(@NonNull View rootView) {
        SolnotorTextView label = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.productPermissionItemLabel);
        if (label == null) {
            // getResourceName gives the package:type/name form of the id for the message.
            String missingId = rootView.getResources().getResourceName(R.id.productPermissionItemLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, or this cast throws.
        return new PermissionItemBinding((LinearLayout) rootView, label);
    }
}
