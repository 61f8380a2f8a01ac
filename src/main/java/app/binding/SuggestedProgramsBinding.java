/*
 * Holds typed references to every named view of the suggested-programs screen: a collapsing app
 * bar with a toolbar and a program image with overlays, a scrollable body with description texts
 * and a read-more label, a program list, a no-programs message and a refresh/loading layout. The
 * one-argument inflate forwards to the three-argument form, which inflates the layout unattached,
 * optionally adds it to a parent, then calls bind. bind casts the root first, then resolves
 * seventeen children by id in a fixed order. It returns a holder only when all of them exist, and
 * otherwise throws an error naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.DirectionalCropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuggestedProgramsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * This is the same object as rootView: bind obtains it by casting the root itself and not by a
     * child lookup, so it can never be missing.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView imageOverlayAspiration;

    /**
     * This is an app-specific image view type; a plain ImageView under the id imageProgram would
     * fail the lookup's implicit cast.
     */
    @NonNull
    public final DirectionalCropImageView imageProgram;

    @NonNull
    public final AppBarLayout layoutAppBar;

    @NonNull
    public final CollapsingToolbarLayout layoutCollapsingToolbar;

    @NonNull
    public final LinearLayout layoutContainerBody;

    @NonNull
    public final FrameLayout layoutDescription;

    /**
     * The loading layout is a SwipeRefreshLayout, so any refresh behaviour comes from that
     * widget's own API.
     */
    @NonNull
    public final SwipeRefreshLayout layoutWizardLoading;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * The list has no adapter or layout manager at bind time; code outside this class must set
     * them before items appear.
     */
    @NonNull
    public final RecyclerView recyclerPrograms;

    @NonNull
    public final MyWellnessTextView textDescription;

    @NonNull
    public final MyWellnessTextView textDescriptionLabel;

    @NonNull
    public final MyWellnessTextView textHeader;

    /**
     * textNoPrograms is a separate view alongside recyclerPrograms, so callers choose which of the
     * two to show.
     */
    @NonNull
    public final MyWellnessTextView textNoPrograms;

    @NonNull
    public final MyWellnessTextView textReadMore;

    @NonNull
    public final Toolbar toolbar;

    /**
     * These two fields are typed as plain View, so any widget type carrying the ids
     * viewAspirationGradient and viewOverlayProgram satisfies the lookup.
     */
    @NonNull
    public final View viewAspirationGradient;

    @NonNull
    public final View viewOverlayProgram;

    private SuggestedProgramsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ImageView imageOverlayAspiration,
            @NonNull DirectionalCropImageView imageProgram,
            @NonNull AppBarLayout layoutAppBar,
            @NonNull CollapsingToolbarLayout layoutCollapsingToolbar,
            @NonNull LinearLayout layoutContainerBody, @NonNull FrameLayout layoutDescription,
            @NonNull SwipeRefreshLayout layoutWizardLoading,
            @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerPrograms,
            @NonNull MyWellnessTextView textDescription,
            @NonNull MyWellnessTextView textDescriptionLabel,
            @NonNull MyWellnessTextView textHeader, @NonNull MyWellnessTextView textNoPrograms,
            @NonNull MyWellnessTextView textReadMore, @NonNull Toolbar toolbar,
            @NonNull View viewAspirationGradient, @NonNull View viewOverlayProgram) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.imageOverlayAspiration = imageOverlayAspiration;
        this.imageProgram = imageProgram;
        this.layoutAppBar = layoutAppBar;
        this.layoutCollapsingToolbar = layoutCollapsingToolbar;
        this.layoutContainerBody = layoutContainerBody;
        this.layoutDescription = layoutDescription;
        this.layoutWizardLoading = layoutWizardLoading;
        this.nestedScrollView = nestedScrollView;
        this.recyclerPrograms = recyclerPrograms;
        this.textDescription = textDescription;
        this.textDescriptionLabel = textDescriptionLabel;
        this.textHeader = textHeader;
        this.textNoPrograms = textNoPrograms;
        this.textReadMore = textReadMore;
        this.toolbar = toolbar;
        this.viewAspirationGradient = viewAspirationGradient;
        this.viewOverlayProgram = viewOverlayProgram;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * This form passes a null parent with attachToParent false, so the root's layout parameters
     * are not resolved against any parent at inflate time.
     */
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public static SuggestedProgramsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public static SuggestedProgramsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here, so the root returned by inflate is the layout
        // itself and bind can cast it directly.
        View root = inflater.inflate(R.layout.activity_suggested_programs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestedProgramsBinding bind(@NonNull View rootView) {

        // The cast runs before any lookup, so a root that is not a CoordinatorLayout throws
        // ClassCastException before any missing-view check.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        int id;
        // Seventeen lookups follow in alphabetical order of their ids, from imageOverlayAspiration
        // to viewOverlayProgram. The first absent view ends the block with id still set to that
        // view's id.
        missingId: {
            id = R.id.imageOverlayAspiration;
            ImageView imageOverlayAspiration = ViewBindings.findChildViewById(rootView, id);
            if (imageOverlayAspiration == null) {
                break missingId;
            }

            id = R.id.imageProgram;
            // The lookup's generic return type is inferred from the assignment, so a different
            // view class under this id fails at runtime.
            DirectionalCropImageView imageProgram = ViewBindings.findChildViewById(rootView, id);
            if (imageProgram == null) {
                break missingId;
            }

            id = R.id.layoutAppBar;
            AppBarLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppBar == null) {
                break missingId;
            }

            id = R.id.layoutCollapsingToolbar;
            CollapsingToolbarLayout layoutCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutCollapsingToolbar == null) {
                break missingId;
            }

            id = R.id.layoutContainerBody;
            LinearLayout layoutContainerBody = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainerBody == null) {
                break missingId;
            }

            id = R.id.layoutDescription;
            FrameLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
            if (layoutDescription == null) {
                break missingId;
            }

            id = R.id.layoutWizardLoading;
            SwipeRefreshLayout layoutWizardLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutWizardLoading == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recyclerPrograms;
            RecyclerView recyclerPrograms = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPrograms == null) {
                break missingId;
            }

            id = R.id.textDescription;
            MyWellnessTextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.textDescriptionLabel;
            MyWellnessTextView textDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (textDescriptionLabel == null) {
                break missingId;
            }

            id = R.id.textHeader;
            MyWellnessTextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            id = R.id.textNoPrograms;
            MyWellnessTextView textNoPrograms = ViewBindings.findChildViewById(rootView, id);
            if (textNoPrograms == null) {
                break missingId;
            }

            id = R.id.textReadMore;
            MyWellnessTextView textReadMore = ViewBindings.findChildViewById(rootView, id);
            if (textReadMore == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // This is the androidx Toolbar; a view of a different toolbar class under this id
            // would fail the lookup's implicit cast.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewAspirationGradient;
            View viewAspirationGradient = ViewBindings.findChildViewById(rootView, id);
            if (viewAspirationGradient == null) {
                break missingId;
            }

            id = R.id.viewOverlayProgram;
            View viewOverlayProgram = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlayProgram == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as coordinatorLayout, so
            // getRoot() and coordinatorLayout return the same view.
            return new SuggestedProgramsBinding((CoordinatorLayout) rootView, coordinatorLayout,
                    imageOverlayAspiration, imageProgram, layoutAppBar, layoutCollapsingToolbar,
                    layoutContainerBody, layoutDescription, layoutWizardLoading, nestedScrollView,
                    recyclerPrograms, textDescription, textDescriptionLabel, textHeader,
                    textNoPrograms, textReadMore, toolbar, viewAspirationGradient,
                    viewOverlayProgram);
        }
        // The message uses the full resource name of the id recorded just before the failing
        // lookup, which shows exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
