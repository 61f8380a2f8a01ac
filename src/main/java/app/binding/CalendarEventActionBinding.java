/*
 * Binds the seven child views of the view_calendar_event_action layout to typed fields, so callers
 * reach them without doing their own lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves each child by id in a fixed order and builds the instance only when every lookup
 * has found a view. The first id that finds nothing ends the search with a NullPointerException.
 * The root is kept private and returned by getRoot, typed as FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class CalendarEventActionBinding implements ViewBinding {
    @NonNull
    public final SolnotorButton actionButton;
    @NonNull
    public final LinearLayout actionButtonContainer;
    @NonNull
    public final SolnotorTextView actionExtraText;
    @NonNull
    public final SolnotorTextView openAtText;
    @NonNull
    public final SolnotorTextView openAtTitleText;
    @NonNull
    public final SolnotorTextView openButtonView;
    @NonNull
    public final LinearLayout openContainer;
    /**
     * Held privately; only getRoot hands it out, typed as the FrameLayout the root is cast to in
     * bind.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view,
     * which is what lets each field be annotated NonNull.
     */
    private CalendarEventActionBinding(@NonNull FrameLayout rootView, @NonNull SolnotorButton actionButton,
                                       @NonNull LinearLayout actionButtonContainer, @NonNull SolnotorTextView actionExtraText,
                                       @NonNull SolnotorTextView openAtText, @NonNull SolnotorTextView openAtTitleText,
                                       @NonNull SolnotorTextView openButtonView, @NonNull LinearLayout openContainer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionButtonContainer = actionButtonContainer;
        this.actionExtraText = actionExtraText;
        this.openAtText = openAtText;
        this.openAtTitleText = openAtTitleText;
        this.openButtonView = openButtonView;
        this.openContainer = openContainer;
    }

    @NonNull
    public static CalendarEventActionBinding bind(@NonNull View rootView) {

        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // lookup's id and the exception below names it. If class_action_button_extra were absent,
        // the message would name class_action_button_extra and the four later ids would never be
        // searched.
        int id = R.id.class_action_button;
        SolnotorButton actionButton = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.class_action_button_container;
            LinearLayout actionButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionButtonContainer != null) {
                id = R.id.class_action_button_extra;
                SolnotorTextView actionExtraText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                if (actionExtraText != null) {
                    id = R.id.class_action_open_at;
                    SolnotorTextView openAtText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                    if (openAtText != null) {
                        id = R.id.class_action_open_at_title;
                        SolnotorTextView openAtTitleText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                        if (openAtTitleText != null) {
                            id = R.id.class_action_open_button;
                            // class_action_open_button must be a SolnotorTextView. The cast
                            // throws if the layout uses another type.
                            SolnotorTextView openButtonView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                            if (openButtonView != null) {
                                id = R.id.class_action_open_container;
                                LinearLayout openContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (openContainer != null) {
                                    // The root itself is cast, so a root of any type other than
                                    // FrameLayout throws ClassCastException even when all seven
                                    // children are present.
                                    return new CalendarEventActionBinding((FrameLayout) rootView, actionButton,
                                            actionButtonContainer, actionExtraText, openAtText, openAtTitleText,
                                            openButtonView, openContainer);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only from a failed lookup; getResourceName turns the int id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CalendarEventActionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the inflater has no parent from which to
        // build layout parameters for the root.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CalendarEventActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters. Attaching is done by hand below, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_calendar_event_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
