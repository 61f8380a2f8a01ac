/*
 * Gives typed references to the views of the fragment_body_composition_complete_profile layout.
 * inflate builds the view tree and hands its root to bind, which looks up eight child views by id
 * and stores them in the final fields of a new instance. bind either returns a binding whose
 * fields are all non-null or throws before any instance exists, so callers never see a partly
 * filled binding. The layout root must be a ConstraintLayout, because bind casts it to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;

public final class BodyCompositionCompleteProfileBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is private, so callers reach it only
     * through that typed getter.
     */
    private final ConstraintLayout rootView;

    public final SolnotorButton continueButton;

    public final MyWellnessEditText birthDateInput;

    public final MyWellnessEditText heightInput;

    public final TextInputLayout birthDateLayout;

    public final TextInputLayout heightLayout;

    public final MyWellnessLoadingView loadingView;

    public final TextView descriptionView;

    public final TextView titleView;

    private BodyCompositionCompleteProfileBinding(ConstraintLayout rootView,
            SolnotorButton continueButton, MyWellnessEditText birthDateInput,
            MyWellnessEditText heightInput, TextInputLayout birthDateLayout,
            TextInputLayout heightLayout, MyWellnessLoadingView loadingView,
            TextView descriptionView, TextView titleView) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.birthDateInput = birthDateInput;
        this.heightInput = heightInput;
        this.birthDateLayout = birthDateLayout;
        this.heightLayout = heightLayout;
        this.loadingView = loadingView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BodyCompositionCompleteProfileBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes LayoutInflater return the layout's own root
        // rather than the parent, while a non-null parent still supplies layout params. The attach
        // step is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_body_composition_complete_profile, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BodyCompositionCompleteProfileBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below. Reaching
        // the return means all eight views were found.
        missingId: {
            id = R.id.btnContinue;
            SolnotorButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.input_birth_date;
            MyWellnessEditText birthDateInput = ViewBindings.findChildViewById(rootView, id);
            if (birthDateInput == null) {
                break missingId;
            }

            id = R.id.input_height;
            MyWellnessEditText heightInput = ViewBindings.findChildViewById(rootView, id);
            if (heightInput == null) {
                break missingId;
            }

            id = R.id.input_layout_birth_date;
            TextInputLayout birthDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (birthDateLayout == null) {
                break missingId;
            }

            id = R.id.input_layout_height;
            TextInputLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
            if (heightLayout == null) {
                break missingId;
            }

            id = R.id.loading_view;
            MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new BodyCompositionCompleteProfileBinding((ConstraintLayout) rootView,
                    continueButton, birthDateInput, heightInput, birthDateLayout, heightLayout,
                    loadingView, descriptionView, titleView);
        }
        // Example: if btnContinue is found but input_birth_date is not, id still holds
        // R.id.input_birth_date here, and getResourceName turns it into its package:type/name form
        // for the message. Lookups run in the order written, so only the first missing view is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
