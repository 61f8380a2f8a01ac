/*
 * Holds typed references to the views of a layout built around three selectable rows, each with an
 * icon, plus a title, a description, a send button and a loading container. This class has no
 * inflate method, so a caller must already hold an inflated root and pass it to bind. bind
 * resolves eleven children by id in a fixed order. It returns the filled holder only when all
 * eleven are present, and otherwise throws an error naming the first missing id. The root is kept
 * as a SolnotorFrameLayout, and every field is final, so a holder never changes after
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmartFtpBinding implements ViewBinding {
    @NonNull
    private final SolnotorFrameLayout rootView;

    /**
     * The rows advance, beginner and intermediate each pair a SolnotorRelativeLayout with a
     * SolnotorImageView icon field named after it.
     */
    @NonNull
    public final SolnotorRelativeLayout advance;

    @NonNull
    public final SolnotorImageView advanceIcon;

    @NonNull
    public final SolnotorRelativeLayout beginner;

    @NonNull
    public final SolnotorImageView beginnerIcon;

    @NonNull
    public final SolnotorButton btnSendFtp;

    @NonNull
    public final SolnotorRelativeLayout intermediate;

    @NonNull
    public final SolnotorImageView intermediateIcon;

    /**
     * This field is resolved from the id ratingPerformedContainerView, so the field name and the
     * layout id differ; search the layout for the latter.
     */
    @NonNull
    public final MyWellnessLoadingView ratingPerformedContainer;

    @NonNull
    public final SolnotorTextView smartFtpDesc;

    /**
     * This is a plain LinearLayout, unlike the themed Solnotor widgets around it.
     */
    @NonNull
    public final LinearLayout smartFtpLayout;

    @NonNull
    public final SolnotorTextView smartFtpTitle;

    private SmartFtpBinding(@NonNull SolnotorFrameLayout rootView,
            @NonNull SolnotorRelativeLayout advance,
            @NonNull SolnotorImageView advanceIcon, @NonNull SolnotorRelativeLayout beginner,
            @NonNull SolnotorImageView beginnerIcon, @NonNull SolnotorButton btnSendFtp,
            @NonNull SolnotorRelativeLayout intermediate,
            @NonNull SolnotorImageView intermediateIcon,
            @NonNull MyWellnessLoadingView ratingPerformedContainer,
            @NonNull SolnotorTextView smartFtpDesc, @NonNull LinearLayout smartFtpLayout,
            @NonNull SolnotorTextView smartFtpTitle) {
        this.rootView = rootView;
        this.advance = advance;
        this.advanceIcon = advanceIcon;
        this.beginner = beginner;
        this.beginnerIcon = beginnerIcon;
        this.btnSendFtp = btnSendFtp;
        this.intermediate = intermediate;
        this.intermediateIcon = intermediateIcon;
        this.ratingPerformedContainer = ratingPerformedContainer;
        this.smartFtpDesc = smartFtpDesc;
        this.smartFtpLayout = smartFtpLayout;
        this.smartFtpTitle = smartFtpTitle;
    }

    @NonNull
    @Override
    public SolnotorFrameLayout getRoot() {
      // The return type is narrowed to SolnotorFrameLayout, so callers need no cast.
      return rootView;
    }

    public static SmartFtpBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup sets id before searching, so the first null stops the sequence and the later
        // views are never looked up. For example, if btnSendFtp is missing, the checks for advance
        // through beginnerIcon have passed, and intermediate onward are skipped.
        missingId: {
            id = R.id.advance;
            SolnotorRelativeLayout advance = ViewBindings.findChildViewById(rootView, id);
            if (advance == null) {
                break missingId;
            }

            id = R.id.advanceIcon;
            SolnotorImageView advanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (advanceIcon == null) {
                break missingId;
            }

            id = R.id.beginner;
            SolnotorRelativeLayout beginner = ViewBindings.findChildViewById(rootView, id);
            if (beginner == null) {
                break missingId;
            }

            id = R.id.beginnerIcon;
            SolnotorImageView beginnerIcon = ViewBindings.findChildViewById(rootView, id);
            if (beginnerIcon == null) {
                break missingId;
            }

            id = R.id.btnSendFtp;
            SolnotorButton btnSendFtp = ViewBindings.findChildViewById(rootView, id);
            if (btnSendFtp == null) {
                break missingId;
            }

            id = R.id.intermediate;
            SolnotorRelativeLayout intermediate = ViewBindings.findChildViewById(rootView, id);
            if (intermediate == null) {
                break missingId;
            }

            id = R.id.intermediateIcon;
            SolnotorImageView intermediateIcon = ViewBindings.findChildViewById(rootView, id);
            if (intermediateIcon == null) {
                break missingId;
            }

            id = R.id.ratingPerformedContainerView;
            // The generic findChildViewById infers MyWellnessLoadingView from the assignment, so a
            // view of a different type under this id fails at runtime with a cast error.
            MyWellnessLoadingView ratingPerformedContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratingPerformedContainer == null) {
                break missingId;
            }

            id = R.id.smartFtpDesc;
            SolnotorTextView smartFtpDesc = ViewBindings.findChildViewById(rootView, id);
            if (smartFtpDesc == null) {
                break missingId;
            }

            id = R.id.smartFtpLayout;
            LinearLayout smartFtpLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartFtpLayout == null) {
                break missingId;
            }

            id = R.id.smartFtpTitle;
            SolnotorTextView smartFtpTitle = ViewBindings.findChildViewById(rootView, id);
            if (smartFtpTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a SolnotorFrameLayout. A view whose children
            // match but whose root has another type throws ClassCastException.
            return new SmartFtpBinding((SolnotorFrameLayout) rootView, advance, advanceIcon,
                    beginner, beginnerIcon, btnSendFtp, intermediate, intermediateIcon,
                    ratingPerformedContainer, smartFtpDesc, smartFtpLayout, smartFtpTitle);
        }
        // id still holds the failing lookup's id here, because the only way out of the block
        // without returning is a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
