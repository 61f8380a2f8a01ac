/*
 * Binds the privacy selection screen. Its layout holds a content area, a visibility row with a
 * switch and its label, a loading view, top and bottom preference texts and an included toolbar.
 * bind resolves all eight required children in a fixed order and builds the binding only when
 * every one is present. The inflate methods create the layout and pass it to bind, and callers
 * then work through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectPrivacyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout content;
    public final RelativeLayout layoutVisibility;
    public final MyWellnessLoadingView loadingView;
    public final MyWellnessTextView profilePreferencesBottom;
    public final MyWellnessTextView profilePreferencesTop;
    public final Switch switchVisibility;
    public final MyWellnessTextView textSwitch;
    /**
     * Nested binding for the included toolbar, built from the child found under R.id.toolbar.
     */
    public final ToolbarBinding toolbar;

    private ActivitySelectPrivacyBinding(final LinearLayout rootView, final LinearLayout content, final RelativeLayout layoutVisibility, final MyWellnessLoadingView loadingView, final MyWellnessTextView profilePreferencesBottom, final MyWellnessTextView profilePreferencesTop, final Switch switchVisibility, final MyWellnessTextView textSwitch, final ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.layoutVisibility = layoutVisibility;
        this.loadingView = loadingView;
        this.profilePreferencesBottom = profilePreferencesBottom;
        this.profilePreferencesTop = profilePreferencesTop;
        this.switchVisibility = switchVisibility;
        this.textSwitch = textSwitch;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks the ids in this order: content, layout_visibility, loading_view,
     * profile_preferences_bottom, profile_preferences_top, switch_visibility, textSwitch, toolbar.
     * id is updated just before each lookup. The first null falls through to the throw, so a
     * layout lacking only the switch reports switch_visibility and never checks textSwitch or
     * toolbar.
     */
    public static ActivitySelectPrivacyBinding bind(final View view) {
        int id = R.id.content;
        final LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.content);
        if (linearLayout != null) {
            id = R.id.layout_visibility;
            final RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.layout_visibility);
            if (relativeLayout != null) {
                id = R.id.loading_view;
                final MyWellnessLoadingView myWellnessLoadingView = ViewBindings.findChildViewById(view, R.id.loading_view);
                if (myWellnessLoadingView != null) {
                    id = R.id.profile_preferences_bottom;
                    final MyWellnessTextView myWellnessTextView = ViewBindings.findChildViewById(view, R.id.profile_preferences_bottom);
                    if (myWellnessTextView != null) {
                        id = R.id.profile_preferences_top;
                        final MyWellnessTextView myWellnessTextView2 = ViewBindings.findChildViewById(view, R.id.profile_preferences_top);
                        if (myWellnessTextView2 != null) {
                            id = R.id.switch_visibility;
                            final Switch switchVisibility = ViewBindings.findChildViewById(view, R.id.switch_visibility);
                            if (switchVisibility != null) {
                                id = R.id.textSwitch;
                                final MyWellnessTextView myWellnessTextView3 = ViewBindings.findChildViewById(view, R.id.textSwitch);
                                if (myWellnessTextView3 != null) {
                                    id = R.id.toolbar;
                                    final View child = ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (child != null) {
                                        // ToolbarBinding.bind receives the child view found under
                                        // R.id.toolbar, not the screen root.
                                        final ToolbarBinding bind = ToolbarBinding.bind(child);
                                        // Casting the root to LinearLayout means only layouts
                                        // whose top view is a LinearLayout bind; any other root
                                        // type throws ClassCastException.
                                        return new ActivitySelectPrivacyBinding((LinearLayout)view, linearLayout, relativeLayout, myWellnessLoadingView, myWellnessTextView, myWellnessTextView2, switchVisibility, myWellnessTextView3, bind);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its readable resource name for the message; this
        // line is reached only after a failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static ActivitySelectPrivacyBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so bind always receives the inflated view itself. When b is
     * true, the view is added to viewGroup afterwards, which must then be non-null.
     */
    public static ActivitySelectPrivacyBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.activity_select_privacy, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
