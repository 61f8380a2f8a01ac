/*
 * Binds the activity_training_program layout, a RelativeLayout root with a fragment container and
 * a loading view, to typed fields. Both inflate overloads end in bind, which finds the two
 * children by id and throws a NullPointerException naming the first one absent. A caller that
 * already has a root calls bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class TrainingProgramBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final MyWellnessLoadingView loadingView;
    @NonNull
    private final RelativeLayout rootView;

    private TrainingProgramBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull MyWellnessLoadingView loadingView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.loadingView = loadingView;
    }

    @NonNull
    public static TrainingProgramBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so if loading_view is absent the message names
        // loading_view.
        int id = com.solnotor.mywellness.fijisportclub.R.id.fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = com.solnotor.mywellness.fijisportclub.R.id.loading_view;
            MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                // The root is cast to RelativeLayout, so any other root type throws
                // ClassCastException here.
                return new TrainingProgramBinding((RelativeLayout) rootView, fragmentContainer, loadingView);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TrainingProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, nothing is attached and no parent supplies layout parameters for the
        // root.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static TrainingProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.solnotor.mywellness.fijisportclub.R.layout.activity_training_program, parent, false);
        // addView is done by hand because the inflater was told not to attach, and it needs a
        // non-null parent here.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
