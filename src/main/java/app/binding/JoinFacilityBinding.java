/*
 * Gives typed references to the nine child views of the activity_join_facility layout, whose root
 * must be a FrameLayout. Inflation flows from the one-argument inflate to the three-argument one
 * and then to bind, which looks up every view by id in a fixed order. Either all nine are found
 * and a binding is built, or the first missing id is reported in a NullPointerException and no
 * binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class JoinFacilityBinding implements ViewBinding {
    /**
     * Layout root handed out by getRoot. It is the same view passed to bind, cast to FrameLayout.
     */
    private final FrameLayout rootView;

    public final ImageButton changeButton;

    public final MyWellnessTextView facilityAddress;

    public final RelativeLayout facilityContent;

    public final ImageView facilityImage;

    public final LinearLayout facilityMyWellness;

    public final MyWellnessTextView facilityName;

    /**
     * Bound from the id pageLoading, not from an id named after the field.
     */
    public final MyWellnessLoadingView loadingView;

    /**
     * Filled from the id selectedFacilityBtnContinue. That view must be a RoundButton, or the
     * assignment in bind fails with ClassCastException.
     */
    public final RoundButton continueButton;

    public final MyWellnessTextView welcomeText;

    private JoinFacilityBinding(FrameLayout rootView, ImageButton changeButton,
            MyWellnessTextView facilityAddress, RelativeLayout facilityContent,
            ImageView facilityImage, LinearLayout facilityMyWellness, MyWellnessTextView facilityName,
            MyWellnessLoadingView loadingView, RoundButton continueButton,
            MyWellnessTextView welcomeText) {
        this.rootView = rootView;
        this.changeButton = changeButton;
        this.facilityAddress = facilityAddress;
        this.facilityContent = facilityContent;
        this.facilityImage = facilityImage;
        this.facilityMyWellness = facilityMyWellness;
        this.facilityName = facilityName;
        this.loadingView = loadingView;
        this.continueButton = continueButton;
        this.welcomeText = welcomeText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * For callers with no parent view: nothing is attached, and no parent layout params are
     * applied.
     */
    public static JoinFacilityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JoinFacilityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root rather than the parent, which
        // bind needs. The manual addView below gives the attach behaviour.
        View root = inflater.inflate(R.layout.activity_join_facility, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JoinFacilityBinding bind(View rootView) {
        int id;
        // Each lookup assigns id first, so on a break the exit sees the id of the missing view.
        // For example, if btnChange and facility_address exist but facility_content does not, the
        // message names facility_content.
        missingId: {
            id = R.id.btnChange;
            ImageButton changeButton = ViewBindings.findChildViewById(rootView, id);
            if (changeButton == null) {
                break missingId;
            }

            id = R.id.facility_address;
            MyWellnessTextView facilityAddress = ViewBindings.findChildViewById(rootView, id);
            if (facilityAddress == null) {
                break missingId;
            }

            id = R.id.facility_content;
            RelativeLayout facilityContent = ViewBindings.findChildViewById(rootView, id);
            if (facilityContent == null) {
                break missingId;
            }

            id = R.id.facility_image;
            ImageView facilityImage = ViewBindings.findChildViewById(rootView, id);
            if (facilityImage == null) {
                break missingId;
            }

            id = R.id.facility_mywellness;
            LinearLayout facilityMyWellness = ViewBindings.findChildViewById(rootView, id);
            if (facilityMyWellness == null) {
                break missingId;
            }

            id = R.id.facility_name;
            MyWellnessTextView facilityName = ViewBindings.findChildViewById(rootView, id);
            if (facilityName == null) {
                break missingId;
            }

            id = R.id.pageLoading;
            MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.selectedFacilityBtnContinue;
            RoundButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.welcome;
            MyWellnessTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            return new JoinFacilityBinding((FrameLayout) rootView, changeButton, facilityAddress,
                    facilityContent, facilityImage, facilityMyWellness, facilityName, loadingView,
                    continueButton, welcomeText);
        }
        // Converts the saved int id into its resource name, so the exception message identifies
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
