/*
 * Gives typed access to the views of the class-rating screen layout, so callers read fields
 * instead of searching the view tree. Either inflate overload inflates the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * each required child by id in a fixed order and throws on the first one it cannot find. It calls
 * the private constructor only after every lookup succeeds, so an instance exists only when every
 * view is present. getRoot returns the root cast to CoordinatorLayout, which is the same object
 * stored in coordinatorLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.widget.RatingView;

/**
 * All fields are final and set once in the constructor, so a binding always points at the views of
 * the one tree it was built from.
 */
public final class ActivityClassRatingBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind passes the same rootView, cast to CoordinatorLayout, both
     * here and into coordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RoundButton buttonSend;

    @NonNull
    public final MyWellnessEditText editFeedback;

    /**
     * bind does not find this view by id: it casts the root itself, so this field and getRoot()
     * refer to one object.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView imageClass;

    @NonNull
    public final BezelImageView imageInstructor;

    @NonNull
    public final RelativeLayout layoutClass;

    @NonNull
    public final RelativeLayout layoutClassText;

    @NonNull
    public final RelativeLayout layoutInstructor;

    @NonNull
    public final RelativeLayout layoutInstructorText;

    @NonNull
    public final RatingView ratingClass;

    @NonNull
    public final RatingView ratingTrainer;

    /**
     * The two separators are kept as plain View, so bind casts neither of them and accepts any
     * view type under those ids.
     */
    @NonNull
    public final View separatorClass;

    @NonNull
    public final View separatorInstructor;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final MyWellnessTextView textClass;

    @NonNull
    public final MyWellnessTextView textClassDateTime;

    @NonNull
    public final MyWellnessTextView textClassName;

    @NonNull
    public final MyWellnessTextView textClassNameDivider;

    @NonNull
    public final MyWellnessTextView textInstructor;

    @NonNull
    public final MyWellnessTextView textInstructorName;

    @NonNull
    public final MyWellnessTextView textSkip;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind after every argument has passed its null check;
     * the constructor itself checks nothing.
     */
    private ActivityClassRatingBinding(@NonNull CoordinatorLayout rootView,
                                       @NonNull RoundButton buttonSend,
                                       @NonNull MyWellnessEditText editFeedback,
                                       @NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull ImageView imageClass,
                                       @NonNull BezelImageView imageInstructor,
                                       @NonNull RelativeLayout layoutClass,
                                       @NonNull RelativeLayout layoutClassText,
                                       @NonNull RelativeLayout layoutInstructor,
                                       @NonNull RelativeLayout layoutInstructorText,
                                       @NonNull RatingView ratingClass,
                                       @NonNull RatingView ratingTrainer,
                                       @NonNull View separatorClass,
                                       @NonNull View separatorInstructor,
                                       @NonNull SwipeRefreshLayout swipeRefresh,
                                       @NonNull MyWellnessTextView textClass,
                                       @NonNull MyWellnessTextView textClassDateTime,
                                       @NonNull MyWellnessTextView textClassName,
                                       @NonNull MyWellnessTextView textClassNameDivider,
                                       @NonNull MyWellnessTextView textInstructor,
                                       @NonNull MyWellnessTextView textInstructorName,
                                       @NonNull MyWellnessTextView textSkip,
                                       @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonSend = buttonSend;
        this.editFeedback = editFeedback;
        this.coordinatorLayout = coordinatorLayout;
        this.imageClass = imageClass;
        this.imageInstructor = imageInstructor;
        this.layoutClass = layoutClass;
        this.layoutClassText = layoutClassText;
        this.layoutInstructor = layoutInstructor;
        this.layoutInstructorText = layoutInstructorText;
        this.ratingClass = ratingClass;
        this.ratingTrainer = ratingTrainer;
        this.separatorClass = separatorClass;
        this.separatorInstructor = separatorInstructor;
        this.swipeRefresh = swipeRefresh;
        this.textClass = textClass;
        this.textClassDateTime = textClassDateTime;
        this.textClassName = textClassName;
        this.textClassNameDivider = textClassNameDivider;
        this.textInstructor = textInstructor;
        this.textInstructorName = textInstructorName;
        this.textSkip = textSkip;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout as coordinatorLayout; the narrower return type lets
        // callers use it without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityClassRatingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is neither attached nor given layout params
        // from a parent, and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassRatingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true, because with true
        // LayoutInflater.inflate would return the parent instead of the layout's top view, which
        // bind needs. The parent is still passed so the root gets layout params generated by it.
        View root = inflater.inflate(R.layout.activity_class_rating, parent, false);
        // parent must be non-null whenever attachToParent is true, because with a null parent the
        // addView call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing, the root is already in the parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated tree. Each view is looked up under rootView and
     * cast to its field type before the null check. A view of another type under the id therefore
     * throws ClassCastException, while an absent view breaks out with id set and ends in the
     * NullPointerException below. rootView must itself be a CoordinatorLayout, or the cast after
     * editFeedback throws.
     */
    @NonNull
    public static ActivityClassRatingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // Returning from inside the block skips the error path, so the code after the block runs
        // only after a break.
        missingId:
        {
            id = R.id.buttonSend;
            RoundButton buttonSend = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.editFeedback;
            MyWellnessEditText editFeedback = (MyWellnessEditText) ViewBindings.findChildViewById(rootView, id);
            if (editFeedback == null) {
                break missingId;
            }

            // No id is assigned here, so a ClassCastException from this cast comes after
            // buttonSend and editFeedback were found and before imageClass is looked up.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.imageClass;
            ImageView imageClass = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageClass == null) {
                break missingId;
            }

            id = R.id.imageInstructor;
            BezelImageView imageInstructor = (BezelImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageInstructor == null) {
                break missingId;
            }

            id = R.id.layoutClass;
            RelativeLayout layoutClass = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutClass == null) {
                break missingId;
            }

            id = R.id.layoutClassText;
            RelativeLayout layoutClassText = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutClassText == null) {
                break missingId;
            }

            id = R.id.layoutInstructor;
            RelativeLayout layoutInstructor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutInstructor == null) {
                break missingId;
            }

            id = R.id.layoutInstructorText;
            RelativeLayout layoutInstructorText = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutInstructorText == null) {
                break missingId;
            }

            id = R.id.ratingClass;
            RatingView ratingClass = (RatingView) ViewBindings.findChildViewById(rootView, id);
            if (ratingClass == null) {
                break missingId;
            }

            id = R.id.ratingTrainer;
            RatingView ratingTrainer = (RatingView) ViewBindings.findChildViewById(rootView, id);
            if (ratingTrainer == null) {
                break missingId;
            }

            id = R.id.separatorClass;
            View separatorClass = ViewBindings.findChildViewById(rootView, id);
            if (separatorClass == null) {
                break missingId;
            }

            id = R.id.separatorInstructor;
            View separatorInstructor = ViewBindings.findChildViewById(rootView, id);
            if (separatorInstructor == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.textClass;
            MyWellnessTextView textClass = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (textClass == null) {
                break missingId;
            }

            id = R.id.textClassDateTime;
            MyWellnessTextView textClassDateTime = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (textClassDateTime == null) {
                break missingId;
            }

            id = R.id.textClassName;
            MyWellnessTextView textClassName = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (textClassName == null) {
                break missingId;
            }

            id = R.id.textClassNameDivider;
            MyWellnessTextView textClassNameDivider = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (textClassNameDivider == null) {
                break missingId;
            }

            id = R.id.textInstructor;
            MyWellnessTextView textInstructor = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (textInstructor == null) {
                break missingId;
            }

            id = R.id.textInstructorName;
            MyWellnessTextView textInstructorName = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (textInstructorName == null) {
                break missingId;
            }

            id = R.id.textSkip;
            MyWellnessTextView textSkip = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (textSkip == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Every lookup succeeded; the arguments follow the field order, and the root is passed
            // both as rootView and as coordinatorLayout.
            return new ActivityClassRatingBinding((CoordinatorLayout) rootView, buttonSend, editFeedback,
                    coordinatorLayout, imageClass, imageInstructor, layoutClass, layoutClassText,
                    layoutInstructor, layoutInstructorText, ratingClass, ratingTrainer, separatorClass,
                    separatorInstructor, swipeRefresh, textClass, textClassDateTime, textClassName,
                    textClassNameDivider, textInstructor, textInstructorName, textSkip, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // if the id is not a resource of rootView's Resources, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only textSkip is absent, every earlier lookup succeeds, id holds
        // R.id.textSkip at the break, and the message ends with that id's name. Lookups stop at
        // the first gap, so only one missing view is reported even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
