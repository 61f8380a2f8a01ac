/*
 * Gives typed access to the five required child views of an active-subscription row, whose root is
 * a themed linear layout. inflate creates the row and passes it to bind. bind checks each child in
 * turn and either builds the binding or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class SubscriptionItemBinding implements ViewBinding {
    @NonNull
    private final SolnotorLinearLayout rootView;

    @NonNull
    public final ImageView issueIcon;

    @NonNull
    public final SolnotorImageView subscriptionImage;

    @NonNull
    public final SolnotorTextView subscriptionName;

    @NonNull
    public final SolnotorTextView timeLimitLabel;

    @NonNull
    public final SolnotorTextView unitLimitLabel;

    private SubscriptionItemBinding(@NonNull SolnotorLinearLayout rootView, @NonNull ImageView issueIcon,
                                    @NonNull SolnotorImageView subscriptionImage,
                                    @NonNull SolnotorTextView subscriptionName,
                                    @NonNull SolnotorTextView timeLimitLabel,
                                    @NonNull SolnotorTextView unitLimitLabel) {
        this.rootView = rootView;
        this.issueIcon = issueIcon;
        this.subscriptionImage = subscriptionImage;
        this.subscriptionName = subscriptionName;
        this.timeLimitLabel = timeLimitLabel;
        this.unitLimitLabel = unitLimitLabel;
    }

    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_subscription_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionItemBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the error after a break reports exactly the
        // view that was absent.
        int id;
        missingId: {
            id = R.id.issueIconView;
            // The lookup order is the icon, the image, the name, then the time and unit limit
            // labels. If several views are missing, only the earliest in this order is reported.
            ImageView issueIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (issueIcon == null) {
                break missingId;
            }

            id = R.id.subscriptionImage;
            SolnotorImageView subscriptionImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
            if (subscriptionImage == null) {
                break missingId;
            }

            id = R.id.subscriptionNameView;
            SolnotorTextView subscriptionName = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (subscriptionName == null) {
                break missingId;
            }

            id = R.id.subscriptionTimeLimitLabelView;
            SolnotorTextView timeLimitLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (timeLimitLabel == null) {
                break missingId;
            }

            id = R.id.subscriptionUnitLimitLabelView;
            SolnotorTextView unitLimitLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitLimitLabel == null) {
                break missingId;
            }

            // The root must be a SolnotorLinearLayout; any other root type fails this cast.
            return new SubscriptionItemBinding((SolnotorLinearLayout) rootView, issueIcon, subscriptionImage,
                    subscriptionName, timeLimitLabel, unitLimitLabel);
        }
        // Runs only after a break, so no binding is returned. getResourceName gives the full
        // package:type/name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
