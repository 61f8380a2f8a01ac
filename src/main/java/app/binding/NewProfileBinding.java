/*
 * Gives typed access to the activity_new_profile screen: a root LinearLayout and 42 descendants of
 * mixed widget types, including edit texts, TextInputLayouts, RelativeLayout rows, image views, a
 * Switch, a Toolbar, a NestedScrollView and a SwipeRefreshLayout. Both inflate overloads build the
 * tree unattached and hand it to bind. bind resolves every id in a fixed order and passes the
 * views, with the root, to the private constructor. A binding therefore exists only with all 43
 * public fields set; if any lookup fails, bind throws instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;

public final class NewProfileBinding implements ViewBinding {

    /**
     * Each public view field is assigned once, in the constructor, from values bind has already
     * checked, so none is null on a constructed binding.
     */
    public final FrameLayout btnImageProfileModView;

    /**
     * Stored separately from changeUsernameArrow and changeUsernameText. Each of the three is
     * found by its own id, so bind does not verify that they are nested.
     */
    public final RelativeLayout changeUsername;

    public final ImageView changeUsernameArrow;

    public final MyWellnessTextView changeUsernameText;

    public final LinearLayout containerFields;

    /**
     * Not a looked-up child: bind fills it by casting the root itself, so it is the same object
     * getRoot returns.
     */
    public final LinearLayout rootContainer;

    public final RelativeLayout deleteProfile;

    public final ImageView deleteProfileArrow;

    public final MyWellnessTextView deleteProfileText;

    public final RelativeLayout exportProfile;

    public final ImageView exportProfileArrow;

    public final MyWellnessTextView exportProfileText;

    public final SolnotorImageView imageLayoutEmail;

    public final BezelImageView imageProfile;

    /**
     * The ten MyWellnessEditText fields and ten TextInputLayout fields are found by separate ids.
     * bind never checks that an edit text sits inside a particular wrapper, only that each id
     * exists somewhere below the root.
     */
    public final MyWellnessEditText inputBirthDate;

    public final MyWellnessEditText inputEmail;

    public final MyWellnessEditText inputFirstName;

    public final MyWellnessEditText inputGender;

    public final MyWellnessEditText inputLanguage;

    public final MyWellnessEditText inputLastName;

    public final TextInputLayout inputLayoutBirthDate;

    public final TextInputLayout inputLayoutEmail;

    public final TextInputLayout inputLayoutFirstName;

    public final TextInputLayout inputLayoutGender;

    public final TextInputLayout inputLayoutLanguage;

    public final TextInputLayout inputLayoutLastName;

    public final TextInputLayout inputLayoutMeasurementUnit;

    public final TextInputLayout inputLayoutNickname;

    public final TextInputLayout inputLayoutTelephone;

    public final TextInputLayout inputLayoutTimeZone;

    public final MyWellnessEditText inputMeasurementUnit;

    public final MyWellnessEditText inputNickname;

    public final MyWellnessEditText inputTelephone;

    public final MyWellnessEditText inputTimeZone;

    /**
     * Resolved by its own id, independently of switchMarketingPolicies and textSwitch; bind does
     * not check that those two lie inside it.
     */
    public final RelativeLayout layoutMarketingPolicies;

    public final RelativeLayout privacyPolicy;

    public final ImageView privacyPolicyArrow;

    public final MyWellnessTextView privacyPolicyText;

    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Declared as the framework Switch. A view of another class under R.id.switchMarketingPolicies
     * makes bind throw ClassCastException rather than report a missing id.
     */
    public final Switch switchMarketingPolicies;

    public final MyWellnessTextView textSwitch;

    public final Toolbar toolbar;
    /**
     * Private and exposed only through getRoot; rootContainer holds the same reference publicly.
     */
    private final LinearLayout rootView;

    /**
     * Parameter order must match the argument list in bind exactly. Long runs share a type, such
     * as the ten TextInputLayouts, so swapping two of them still compiles but points each field at
     * the other view.
     */
    private NewProfileBinding(
        LinearLayout rootView,
        FrameLayout btnImageProfileModView,
        RelativeLayout changeUsername,
        ImageView changeUsernameArrow,
        MyWellnessTextView changeUsernameText,
        LinearLayout containerFields,
        LinearLayout rootContainer,
        RelativeLayout deleteProfile,
        ImageView deleteProfileArrow,
        MyWellnessTextView deleteProfileText,
        RelativeLayout exportProfile,
        ImageView exportProfileArrow,
        MyWellnessTextView exportProfileText,
        SolnotorImageView imageLayoutEmail,
        BezelImageView imageProfile,
        MyWellnessEditText inputBirthDate,
        MyWellnessEditText inputEmail,
        MyWellnessEditText inputFirstName,
        MyWellnessEditText inputGender,
        MyWellnessEditText inputLanguage,
        MyWellnessEditText inputLastName,
        TextInputLayout inputLayoutBirthDate,
        TextInputLayout inputLayoutEmail,
        TextInputLayout inputLayoutFirstName,
        TextInputLayout inputLayoutGender,
        TextInputLayout inputLayoutLanguage,
        TextInputLayout inputLayoutLastName,
        TextInputLayout inputLayoutMeasurementUnit,
        TextInputLayout inputLayoutNickname,
        TextInputLayout inputLayoutTelephone,
        TextInputLayout inputLayoutTimeZone,
        MyWellnessEditText inputMeasurementUnit,
        MyWellnessEditText inputNickname,
        MyWellnessEditText inputTelephone,
        MyWellnessEditText inputTimeZone,
        RelativeLayout layoutMarketingPolicies,
        RelativeLayout privacyPolicy,
        ImageView privacyPolicyArrow,
        MyWellnessTextView privacyPolicyText,
        NestedScrollView scrollView,
        SwipeRefreshLayout swipeRefresh,
        Switch switchMarketingPolicies,
        MyWellnessTextView textSwitch,
        Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.btnImageProfileModView = btnImageProfileModView;
        this.changeUsername = changeUsername;
        this.changeUsernameArrow = changeUsernameArrow;
        this.changeUsernameText = changeUsernameText;
        this.containerFields = containerFields;
        this.rootContainer = rootContainer;
        this.deleteProfile = deleteProfile;
        this.deleteProfileArrow = deleteProfileArrow;
        this.deleteProfileText = deleteProfileText;
        this.exportProfile = exportProfile;
        this.exportProfileArrow = exportProfileArrow;
        this.exportProfileText = exportProfileText;
        this.imageLayoutEmail = imageLayoutEmail;
        this.imageProfile = imageProfile;
        this.inputBirthDate = inputBirthDate;
        this.inputEmail = inputEmail;
        this.inputFirstName = inputFirstName;
        this.inputGender = inputGender;
        this.inputLanguage = inputLanguage;
        this.inputLastName = inputLastName;
        this.inputLayoutBirthDate = inputLayoutBirthDate;
        this.inputLayoutEmail = inputLayoutEmail;
        this.inputLayoutFirstName = inputLayoutFirstName;
        this.inputLayoutGender = inputLayoutGender;
        this.inputLayoutLanguage = inputLayoutLanguage;
        this.inputLayoutLastName = inputLayoutLastName;
        this.inputLayoutMeasurementUnit = inputLayoutMeasurementUnit;
        this.inputLayoutNickname = inputLayoutNickname;
        this.inputLayoutTelephone = inputLayoutTelephone;
        this.inputLayoutTimeZone = inputLayoutTimeZone;
        this.inputMeasurementUnit = inputMeasurementUnit;
        this.inputNickname = inputNickname;
        this.inputTelephone = inputTelephone;
        this.inputTimeZone = inputTimeZone;
        this.layoutMarketingPolicies = layoutMarketingPolicies;
        this.privacyPolicy = privacyPolicy;
        this.privacyPolicyArrow = privacyPolicyArrow;
        this.privacyPolicyText = privacyPolicyText;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.switchMarketingPolicies = switchMarketingPolicies;
        this.textSwitch = textSwitch;
        this.toolbar = toolbar;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout. This holds because bind casts the
     * root to LinearLayout before constructing.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewProfileBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and nothing is
        // attached; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    public static NewProfileBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root, never parent, which is what
        // bind needs. parent, when given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_new_profile, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView fails with a
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewProfileBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so the code after the labeled block knows which
        // view was missing.
        int id;
        // Each required child is looked up in turn; the first missing one is reported by its id.
        missingId: {
            id = R.id.btnImageProfileModView;
            // findChildViewById is generic, so the cast to FrameLayout happens at this assignment.
            // A view of the wrong class under this id throws ClassCastException, not the
            // missing-view error, and the same holds for every lookup below.
            FrameLayout btnImageProfileModView = ViewBindings.findChildViewById(rootView, id);
            if (btnImageProfileModView == null) {
                break missingId;
            }

            id = R.id.changeUsername;
            RelativeLayout changeUsername = ViewBindings.findChildViewById(rootView, id);
            if (changeUsername == null) {
                break missingId;
            }

            // Each of the four row groups is checked container first, then arrow, then text. A row
            // missing both its arrow and its text is therefore reported by the arrow id.
            id = R.id.changeUsername_arrow;
            ImageView changeUsernameArrow = ViewBindings.findChildViewById(rootView, id);
            if (changeUsernameArrow == null) {
                break missingId;
            }

            id = R.id.changeUsernameText;
            MyWellnessTextView changeUsernameText = ViewBindings.findChildViewById(rootView, id);
            if (changeUsernameText == null) {
                break missingId;
            }

            // container_fields is a real lookup, unlike rootContainer just below, which cannot
            // fail as a lookup because it is the root itself.
            id = R.id.container_fields;
            LinearLayout containerFields = ViewBindings.findChildViewById(rootView, id);
            if (containerFields == null) {
                break missingId;
            }

            // This cast runs only after the five lookups above succeed. A root that is not a
            // LinearLayout but also lacks btnImageProfileModView reports the missing id rather
            // than a ClassCastException.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.deleteProfile;
            RelativeLayout deleteProfile = ViewBindings.findChildViewById(rootView, id);
            if (deleteProfile == null) {
                break missingId;
            }

            id = R.id.deleteProfile_arrow;
            ImageView deleteProfileArrow = ViewBindings.findChildViewById(rootView, id);
            if (deleteProfileArrow == null) {
                break missingId;
            }

            id = R.id.deleteProfileText;
            MyWellnessTextView deleteProfileText = ViewBindings.findChildViewById(rootView, id);
            if (deleteProfileText == null) {
                break missingId;
            }

            // The exportProfile row keeps the same container, arrow, text order and comes after
            // all three deleteProfile views. A layout missing deleteProfileText and exportProfile
            // therefore reports deleteProfileText.
            id = R.id.exportProfile;
            RelativeLayout exportProfile = ViewBindings.findChildViewById(rootView, id);
            if (exportProfile == null) {
                break missingId;
            }

            id = R.id.exportProfile_arrow;
            ImageView exportProfileArrow = ViewBindings.findChildViewById(rootView, id);
            if (exportProfileArrow == null) {
                break missingId;
            }

            id = R.id.exportProfileText;
            MyWellnessTextView exportProfileText = ViewBindings.findChildViewById(rootView, id);
            if (exportProfileText == null) {
                break missingId;
            }

            id = R.id.image_layout_email;
            SolnotorImageView imageLayoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (imageLayoutEmail == null) {
                break missingId;
            }

            id = R.id.imageProfile;
            BezelImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageProfile == null) {
                break missingId;
            }

            // input_last_name is checked before any input_layout_* id, but input_measurement_unit,
            // input_nickname, input_telephone and input_time_zone come after all ten wrappers. If
            // input_telephone and input_layout_email are both missing, input_layout_email is the
            // one reported.
            id = R.id.input_birth_date;
            MyWellnessEditText inputBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (inputBirthDate == null) {
                break missingId;
            }

            id = R.id.input_email;
            MyWellnessEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }

            id = R.id.input_first_name;
            MyWellnessEditText inputFirstName = ViewBindings.findChildViewById(rootView, id);
            if (inputFirstName == null) {
                break missingId;
            }

            id = R.id.input_gender;
            MyWellnessEditText inputGender = ViewBindings.findChildViewById(rootView, id);
            if (inputGender == null) {
                break missingId;
            }

            id = R.id.input_language;
            MyWellnessEditText inputLanguage = ViewBindings.findChildViewById(rootView, id);
            if (inputLanguage == null) {
                break missingId;
            }

            id = R.id.input_last_name;
            MyWellnessEditText inputLastName = ViewBindings.findChildViewById(rootView, id);
            if (inputLastName == null) {
                break missingId;
            }

            // The ten TextInputLayout lookups run back to back from input_layout_birth_date to
            // input_layout_time_zone; a gap anywhere in this run reports the earliest missing
            // wrapper.
            id = R.id.input_layout_birth_date;
            TextInputLayout inputLayoutBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutBirthDate == null) {
                break missingId;
            }

            id = R.id.input_layout_email;
            TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutEmail == null) {
                break missingId;
            }

            id = R.id.input_layout_first_name;
            TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutFirstName == null) {
                break missingId;
            }

            id = R.id.input_layout_gender;
            TextInputLayout inputLayoutGender = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutGender == null) {
                break missingId;
            }

            id = R.id.input_layout_language;
            TextInputLayout inputLayoutLanguage = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutLanguage == null) {
                break missingId;
            }

            id = R.id.input_layout_last_name;
            TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutLastName == null) {
                break missingId;
            }

            id = R.id.input_layout_measurement_unit;
            TextInputLayout inputLayoutMeasurementUnit = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutMeasurementUnit == null) {
                break missingId;
            }

            id = R.id.input_layout_nickname;
            TextInputLayout inputLayoutNickname = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutNickname == null) {
                break missingId;
            }

            id = R.id.input_layout_telephone;
            TextInputLayout inputLayoutTelephone = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTelephone == null) {
                break missingId;
            }

            id = R.id.input_layout_time_zone;
            TextInputLayout inputLayoutTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTimeZone == null) {
                break missingId;
            }

            // These four edit texts are looked up only after all ten TextInputLayout ids have
            // resolved.
            id = R.id.input_measurement_unit;
            MyWellnessEditText inputMeasurementUnit = ViewBindings.findChildViewById(rootView, id);
            if (inputMeasurementUnit == null) {
                break missingId;
            }

            id = R.id.input_nickname;
            MyWellnessEditText inputNickname = ViewBindings.findChildViewById(rootView, id);
            if (inputNickname == null) {
                break missingId;
            }

            id = R.id.input_telephone;
            MyWellnessEditText inputTelephone = ViewBindings.findChildViewById(rootView, id);
            if (inputTelephone == null) {
                break missingId;
            }

            id = R.id.input_time_zone;
            MyWellnessEditText inputTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (inputTimeZone == null) {
                break missingId;
            }

            // layoutMarketingPolicies is resolved before the privacy rows and both scroll
            // containers; switchMarketingPolicies and textSwitch are checked after them.
            id = R.id.layoutMarketingPolicies;
            RelativeLayout layoutMarketingPolicies = ViewBindings.findChildViewById(rootView, id);
            if (layoutMarketingPolicies == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            RelativeLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.privacy_policy_arrow;
            ImageView privacyPolicyArrow = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyArrow == null) {
                break missingId;
            }

            id = R.id.privacy_policy_text;
            MyWellnessTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyText == null) {
                break missingId;
            }

            // scroll_view and swipe_refresh are each searched across the whole subtree, so bind
            // neither depends on nor checks how these two containers nest.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.switchMarketingPolicies;
            Switch switchMarketingPolicies = ViewBindings.findChildViewById(rootView, id);
            if (switchMarketingPolicies == null) {
                break missingId;
            }

            id = R.id.textSwitch;
            MyWellnessTextView textSwitch = ViewBindings.findChildViewById(rootView, id);
            if (textSwitch == null) {
                break missingId;
            }

            // Last lookup: if only the toolbar is missing, all 41 views before it resolve and are
            // discarded when the exception is thrown.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast again here. It is the same object as rootContainer, so the first
            // and seventh constructor arguments are one reference.
            return new NewProfileBinding((LinearLayout) rootView, btnImageProfileModView,
                changeUsername, changeUsernameArrow, changeUsernameText, containerFields,
                rootContainer, deleteProfile, deleteProfileArrow, deleteProfileText, exportProfile,
                exportProfileArrow, exportProfileText, imageLayoutEmail, imageProfile,
                inputBirthDate, inputEmail, inputFirstName, inputGender, inputLanguage,
                inputLastName, inputLayoutBirthDate, inputLayoutEmail, inputLayoutFirstName,
                inputLayoutGender, inputLayoutLanguage, inputLayoutLastName,
                inputLayoutMeasurementUnit, inputLayoutNickname, inputLayoutTelephone,
                inputLayoutTimeZone, inputMeasurementUnit, inputNickname, inputTelephone,
                inputTimeZone, layoutMarketingPolicies, privacyPolicy, privacyPolicyArrow,
                privacyPolicyText, scrollView, swipeRefresh, switchMarketingPolicies, textSwitch,
                toolbar);
        }
        // getResourceName returns the package:type/entry form, so a missing scroll_view gives a
        // message ending in id/scroll_view. Only the first missing id in lookup order is named,
        // even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name in its message, and
        // no binding object is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
