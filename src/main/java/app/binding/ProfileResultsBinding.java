/*
 * Holds typed references to a profile results panel: three groups of container, image and title, a
 * profile image, and several text and layout views. bind needs an already inflated tree. It looks
 * up nineteen descendants by id in a fixed order, casts the root into rootContainer partway
 * through, and throws a NullPointerException naming the first id it cannot find. The constructor
 * takes the results in the same order as the lookups.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ProfileResultsBinding implements ViewBinding {
    /**
     * Backing field for getRoot; bind stores the root here and in rootContainer.
     */
    @NonNull
    private final SolnotorRelativeLayout rootLayout;

    /**
     * Typed as a RelativeLayout although named as a button; bind finds it under the
     * buttonBodyMeasurements id.
     */
    @NonNull
    public final RelativeLayout buttonBodyMeasurements;

    /**
     * Found under the buttonPersonalRecords id and, like its neighbours, a layout container.
     */
    @NonNull
    public final RelativeLayout buttonPersonalRecords;

    /**
     * Found under the buttonTotalResults id.
     */
    @NonNull
    public final RelativeLayout buttonTotalResults;

    /**
     * Found under the header_results_profile id.
     */
    @NonNull
    public final RelativeLayout headerResultsProfile;

    /**
     * Found under the image_info id.
     */
    @NonNull
    public final ImageView imageInfo;

    /**
     * Found under the img_bodymeasurementes id.
     */
    @NonNull
    public final ImageView imageBodyMeasurements;

    /**
     * Found under the img_personalrecords id.
     */
    @NonNull
    public final ImageView imagePersonalRecords;

    /**
     * Typed as BezelImageView, so a plain ImageView under the imgProfile id fails the cast in
     * bind.
     */
    @NonNull
    public final BezelImageView imageProfile;

    /**
     * Found under the img_totalresults id.
     */
    @NonNull
    public final ImageView imageTotalResults;

    /**
     * Found under the layoutMovergy id.
     */
    @NonNull
    public final LinearLayout layoutMovergy;

    /**
     * A text view found under the lifeStyleLabel id, separate from profileLifestyleTitle.
     */
    @NonNull
    public final SolnotorTextView lifeStyleLabel;

    /**
     * An ImageView, not a text view, despite the label name; found under the move_label id.
     */
    @NonNull
    public final ImageView moveLabel;

    /**
     * Not a child lookup: bind casts the root view into this field.
     */
    @NonNull
    public final SolnotorRelativeLayout rootContainer;

    /**
     * Found under the profileDataContainer id; a child lookup, unlike rootContainer.
     */
    @NonNull
    public final RelativeLayout profileDataContainer;

    /**
     * Found under the profile_data_lifestyle_title id.
     */
    @NonNull
    public final SolnotorTextView profileLifestyleTitle;

    /**
     * Found under the profile_data_moves_day id.
     */
    @NonNull
    public final SolnotorTextView profileMovesDay;

    @NonNull
    public final SolnotorTextView textMovergy;

    /**
     * Found under the title_bodymeasurementes id; the next two titles use title_personalrecords
     * and title_totalresults.
     */
    @NonNull
    public final SolnotorTextView titleBodyMeasurements;

    @NonNull
    public final SolnotorTextView titlePersonalRecords;

    @NonNull
    public final SolnotorTextView titleTotalResults;

    /**
     * Arguments are positional and many share a type: seven text views, five relative layouts and
     * five image views. Swapping two of a kind compiles but binds the wrong view.
     */
    private ProfileResultsBinding(@NonNull SolnotorRelativeLayout rootView,
            @NonNull RelativeLayout buttonBodyMeasurements,
            @NonNull RelativeLayout buttonPersonalRecords,
            @NonNull RelativeLayout buttonTotalResults,
            @NonNull RelativeLayout headerResultsProfile, @NonNull ImageView imageInfo,
            @NonNull ImageView imageBodyMeasurements, @NonNull ImageView imagePersonalRecords,
            @NonNull BezelImageView imageProfile, @NonNull ImageView imageTotalResults,
            @NonNull LinearLayout layoutMovergy, @NonNull SolnotorTextView lifeStyleLabel,
            @NonNull ImageView moveLabel, @NonNull SolnotorRelativeLayout rootContainer,
            @NonNull RelativeLayout profileDataContainer,
            @NonNull SolnotorTextView profileLifestyleTitle,
            @NonNull SolnotorTextView profileMovesDay, @NonNull SolnotorTextView textMovergy,
            @NonNull SolnotorTextView titleBodyMeasurements,
            @NonNull SolnotorTextView titlePersonalRecords,
            @NonNull SolnotorTextView titleTotalResults) {
        // Each field is assigned once here and never reassigned, so the references stay fixed for
        // the binding's lifetime.
        this.rootLayout = rootView;
        this.buttonBodyMeasurements = buttonBodyMeasurements;
        this.buttonPersonalRecords = buttonPersonalRecords;
        this.buttonTotalResults = buttonTotalResults;
        this.headerResultsProfile = headerResultsProfile;
        this.imageInfo = imageInfo;
        this.imageBodyMeasurements = imageBodyMeasurements;
        this.imagePersonalRecords = imagePersonalRecords;
        this.imageProfile = imageProfile;
        this.imageTotalResults = imageTotalResults;
        this.layoutMovergy = layoutMovergy;
        this.lifeStyleLabel = lifeStyleLabel;
        this.moveLabel = moveLabel;
        this.rootContainer = rootContainer;
        this.profileDataContainer = profileDataContainer;
        this.profileLifestyleTitle = profileLifestyleTitle;
        this.profileMovesDay = profileMovesDay;
        this.textMovergy = textMovergy;
        this.titleBodyMeasurements = titleBodyMeasurements;
        this.titlePersonalRecords = titlePersonalRecords;
        this.titleTotalResults = titleTotalResults;
    }

    @NonNull
    @Override
    public SolnotorRelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Every path either returns a binding with all twenty-one fields set or throws; the root type
     * is checked by cast, the children by null checks.
     */
    @NonNull
    public static ProfileResultsBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // The lookups run in constructor order, and the first null ends the block, so the
            // error names only the earliest missing id even when several are absent.
            id = R.id.buttonBodyMeasurements;
            RelativeLayout buttonBodyMeasurements = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonBodyMeasurements == null) {
                break missingId;
            }

            id = R.id.buttonPersonalRecords;
            RelativeLayout buttonPersonalRecords = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonPersonalRecords == null) {
                break missingId;
            }

            id = R.id.buttonTotalResults;
            RelativeLayout buttonTotalResults = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonTotalResults == null) {
                break missingId;
            }

            id = R.id.header_results_profile;
            RelativeLayout headerResultsProfile = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerResultsProfile == null) {
                break missingId;
            }

            id = R.id.image_info;
            ImageView imageInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageInfo == null) {
                break missingId;
            }

            id = R.id.img_bodymeasurementes;
            ImageView imageBodyMeasurements = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBodyMeasurements == null) {
                break missingId;
            }

            id = R.id.img_personalrecords;
            ImageView imagePersonalRecords = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePersonalRecords == null) {
                break missingId;
            }

            id = R.id.imgProfile;
            // A view of another class under this id makes the cast throw ClassCastException
            // instead of the missing-view error.
            BezelImageView imageProfile = (BezelImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageProfile == null) {
                break missingId;
            }

            id = R.id.img_totalresults;
            ImageView imageTotalResults = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTotalResults == null) {
                break missingId;
            }

            id = R.id.layoutMovergy;
            LinearLayout layoutMovergy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMovergy == null) {
                break missingId;
            }

            id = R.id.lifeStyleLabel;
            SolnotorTextView lifeStyleLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (lifeStyleLabel == null) {
                break missingId;
            }

            id = R.id.move_label;
            ImageView moveLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moveLabel == null) {
                break missingId;
            }

            // Cast after twelve lookups: a wrong root type surfaces only if the first twelve ids
            // all resolve, otherwise the missing-view error comes first.
            SolnotorRelativeLayout rootContainer = (SolnotorRelativeLayout) rootView;

            // Seven more lookups follow the root cast, in the same order as the constructor's
            // remaining parameters.
            id = R.id.profileDataContainer;
            RelativeLayout profileDataContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (profileDataContainer == null) {
                break missingId;
            }

            id = R.id.profile_data_lifestyle_title;
            SolnotorTextView profileLifestyleTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (profileLifestyleTitle == null) {
                break missingId;
            }

            id = R.id.profile_data_moves_day;
            SolnotorTextView profileMovesDay = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (profileMovesDay == null) {
                break missingId;
            }

            id = R.id.textMovergy;
            SolnotorTextView textMovergy = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (textMovergy == null) {
                break missingId;
            }

            id = R.id.title_bodymeasurementes;
            SolnotorTextView titleBodyMeasurements = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleBodyMeasurements == null) {
                break missingId;
            }

            id = R.id.title_personalrecords;
            SolnotorTextView titlePersonalRecords = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (titlePersonalRecords == null) {
                break missingId;
            }

            id = R.id.title_totalresults;
            SolnotorTextView titleTotalResults = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTotalResults == null) {
                break missingId;
            }

            // rootView and rootContainer are the same object, so getRoot() and rootContainer
            // always refer to one view.
            return new ProfileResultsBinding((SolnotorRelativeLayout) rootView,
                    buttonBodyMeasurements, buttonPersonalRecords, buttonTotalResults,
                    headerResultsProfile, imageInfo, imageBodyMeasurements, imagePersonalRecords,
                    imageProfile, imageTotalResults, layoutMovergy, lifeStyleLabel, moveLabel,
                    rootContainer, profileDataContainer, profileLifestyleTitle, profileMovesDay,
                    textMovergy, titleBodyMeasurements, titlePersonalRecords, titleTotalResults);
        }
        // Only reached by a break: id holds the id that failed, for example the title_totalresults
        // id when all eighteen earlier lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
