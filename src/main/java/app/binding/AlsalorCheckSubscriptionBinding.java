/*
 * Binds the four required views of a subscription-check layout whose root is a FrameLayout: an
 * image plus text views for a name, a renew label and a units-left label. Only bind is offered, so
 * the caller must already hold an inflated view. bind finds each child by id and either returns a
 * binding holding all four or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class AlsalorCheckSubscriptionBinding implements ViewBinding {
    /**
     * This is the view passed to bind, after a cast; getRoot returns it.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final SolnotorImageView checkSubscriptionImage;

    @NonNull
    public final SolnotorTextView nameView;

    @NonNull
    public final SolnotorTextView renewLabelView;

    @NonNull
    public final SolnotorTextView unitLeftLabelView;

    private AlsalorCheckSubscriptionBinding(@NonNull FrameLayout rootView,
            @NonNull SolnotorImageView checkSubscriptionImage,
            @NonNull SolnotorTextView nameView, @NonNull SolnotorTextView renewLabelView,
            @NonNull SolnotorTextView unitLeftLabelView) {
        this.root = rootView;
        this.checkSubscriptionImage = checkSubscriptionImage;
        this.nameView = nameView;
        this.renewLabelView = renewLabelView;
        this.unitLeftLabelView = unitLeftLabelView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AlsalorCheckSubscriptionBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the shared throw after the block can name the view
        // that was missing.
        int id;
        missingId: {
            // Checked in this order: image, name, renew label, units-left label; the first miss
            // ends the block.
            id = R.id.alsalorCheckSubscriptionImageView;
            SolnotorImageView checkSubscriptionImage = ViewBindings.findChildViewById(rootView, id);
            if (checkSubscriptionImage == null) {
                break missingId;
            }

            id = R.id.alsalorCheckSubscriptionNameView;
            SolnotorTextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.alsalorCheckSubscriptionRenewLabelView;
            SolnotorTextView renewLabelView = ViewBindings.findChildViewById(rootView, id);
            if (renewLabelView == null) {
                break missingId;
            }

            id = R.id.alsalorCheckSubscriptionUnitLeftLabelView;
            SolnotorTextView unitLeftLabelView = ViewBindings.findChildViewById(rootView, id);
            if (unitLeftLabelView == null) {
                break missingId;
            }

            // Casting rootView requires the layout root to be a FrameLayout; any other root type
            // throws ClassCastException even when every child was found.
            return new AlsalorCheckSubscriptionBinding((FrameLayout) rootView,
                    checkSubscriptionImage, nameView, renewLabelView, unitLeftLabelView);
        }
        // Builds the message from the resource name of the failing id, for example
        // R.id.alsalorCheckSubscriptionNameView when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
