/*
 * Holds typed references to the views of the add-activity screen layout. That layout is a
 * CoordinatorLayout with an app bar, a collapsing toolbar, five AddActivityView views, an add
 * button, a background image, a swipe-refresh container, a title and a toolbar. inflate and
 * inflateWithParent create the layout and hand its root to bind. bind looks up each required child
 * by id and builds the binding only when all of them are found. If any lookup fails, bind throws
 * instead of returning a partial binding, so every public field of a returned instance is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityView;

public final class ActivityAddBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, returned by getRoot; bind sets it to the same object it
     * stores in coordinator.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * This is not a child lookup: bind casts the root view itself into this field, so coordinator
     * and getRoot() refer to one object.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AddActivityView addDateView;

    @NonNull
    public final AddActivityView addDistanceView;

    @NonNull
    public final AddActivityView addDurationView;

    @NonNull
    public final AddActivityView addLocationView;

    @NonNull
    public final AddActivityView addTimeView;

    @NonNull
    public final RoundButton addButton;

    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final LinearLayout layoutAdd;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final MyWellnessTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order, and bind must pass arguments in this order. Five
     * parameters share the AddActivityView type, so swapping two of them would still compile and
     * would bind the wrong view.
     */
    private ActivityAddBinding(@NonNull CoordinatorLayout rootView, @NonNull AddActivityView addDateView,
            @NonNull AddActivityView addDistanceView, @NonNull AddActivityView addDurationView,
            @NonNull AddActivityView addLocationView, @NonNull AddActivityView addTimeView,
            @NonNull AppBarLayout appBar, @NonNull RoundButton addButton,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull ImageView imageBackground,
            @NonNull LinearLayout layoutAdd, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull MyWellnessTextView titleText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.collapsingToolbar = collapsingToolbar;
        this.addDateView = addDateView;
        this.addDistanceView = addDistanceView;
        this.addDurationView = addDurationView;
        this.addLocationView = addLocationView;
        this.addTimeView = addTimeView;
        this.addButton = addButton;
        this.imageBackground = imageBackground;
        this.layoutAdd = layoutAdd;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container;
     * inflateWithParent covers the case where a parent is available.
     */
    @NonNull
    public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityAddBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while leaving attaching to the next step. When attachToParent is true, parent
        // must be non-null or addView fails.
        View view = inflater.inflate(R.layout.activity_add_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so a missing view raises its exception with the view already
        // added to parent.
        return bind(view);
    }

    @NonNull
    public static ActivityAddBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so on failure it holds the id of the first view
        // that was not found. The labeled block lets every failure jump to one shared throw.
        int id;
        CoordinatorLayout coordinator;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss; if both addDate and
            // toolbar were absent, only addDate would be reported.
            id = R.id.addDate;
            AddActivityView addDateView = ViewBindings.findChildViewById(view, id);
            if (addDateView == null) {
                break missingId;
            }

            id = R.id.addDistance;
            AddActivityView addDistanceView = ViewBindings.findChildViewById(view, id);
            if (addDistanceView == null) {
                break missingId;
            }

            id = R.id.addDuration;
            AddActivityView addDurationView = ViewBindings.findChildViewById(view, id);
            if (addDurationView == null) {
                break missingId;
            }

            id = R.id.addLocation;
            AddActivityView addLocationView = ViewBindings.findChildViewById(view, id);
            if (addLocationView == null) {
                break missingId;
            }

            id = R.id.addTime;
            AddActivityView addTimeView = ViewBindings.findChildViewById(view, id);
            if (addTimeView == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.buttonAdd;
            RoundButton addButton = ViewBindings.findChildViewById(view, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // This cast needs the layout root to be a CoordinatorLayout; any other root type
            // throws ClassCastException here, after the first eight lookups have passed.
            coordinator = (CoordinatorLayout) view;

            id = R.id.imageBackground;
            ImageView imageBackground = ViewBindings.findChildViewById(view, id);
            if (imageBackground == null) {
                break missingId;
            }

            id = R.id.layoutAdd;
            LinearLayout layoutAdd = ViewBindings.findChildViewById(view, id);
            if (layoutAdd == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MyWellnessTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views; view is cast again for
            // rootView, giving the same object as coordinator.
            return new ActivityAddBinding((CoordinatorLayout) view, addDateView, addDistanceView, addDurationView,
                    addLocationView, addTimeView, appBar, addButton, collapsingToolbar,
                    coordinator, imageBackground, layoutAdd, swipeRefresh, titleText,
                    toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // so a missing addDate view is reported by name rather than as an integer.
        String missingId = view.getResources().getResourceName(id);
        // NullPointerException is raised here so callers see which required view is missing,
        // instead of hitting a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
