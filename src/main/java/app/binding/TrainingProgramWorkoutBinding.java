/*
 * Binds the training program workout screen. Its CoordinatorLayout root holds an app bar, a
 * collapsing toolbar, a WorkoutPropertyView info box, a get-program button, a RecyclerView and a
 * toolbar. inflate creates the layout and calls bind, which resolves six children by id in a fixed
 * order. The binding is built only when all six exist; otherwise bind throws, naming the first id
 * not found. getRoot returns the root view as cast in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

public final class TrainingProgramWorkoutBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Bound from R.id.boxInfo; the field name differs from the layout id.
     */
    @NonNull
    public final WorkoutPropertyView infoView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Bound from R.id.buttonGetProgram.
     */
    @NonNull
    public final RoundButton getProgramButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * getProgramButton comes before collapsingToolbar in this parameter order, unlike the field
     * order. bind passes arguments in this order, and because the types differ, a swap would not
     * compile.
     */
    private TrainingProgramWorkoutBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull WorkoutPropertyView infoView,
            @NonNull RoundButton getProgramButton,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.infoView = infoView;
        this.getProgramButton = getProgramButton;
        this.collapsingToolbar = collapsingToolbar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * To inflate standalone, pass a null parent and false.
     */
    @NonNull
    public static TrainingProgramWorkoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; parent
        // is only used for layout params.
        View root = inflater.inflate(R.layout.fragment_training_program_workout, parent, false);
        // addView needs parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainingProgramWorkoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run appBar, boxInfo, buttonGetProgram, collapsingToolbar, recyclerView,
            // toolbar; if boxInfo and toolbar were both absent, the exception would name boxInfo,
            // the first one reached.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.boxInfo;
            WorkoutPropertyView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.buttonGetProgram;
            RoundButton getProgramButton = ViewBindings.findChildViewById(rootView, id);
            if (getProgramButton == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast requires a CoordinatorLayout; any other root type throws
            // ClassCastException after the six lookups pass.
            return new TrainingProgramWorkoutBinding((CoordinatorLayout) rootView, appBar, infoView,
                    getProgramButton, collapsingToolbar, recyclerView, toolbar);
        }
        // Converts the failing id to its resource name, so the message identifies the view by name
        // rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
