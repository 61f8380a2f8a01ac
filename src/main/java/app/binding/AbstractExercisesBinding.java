/*
 * Holds the views of an exercises screen for a ViewDataBinding subclass: the exercise list, a
 * progress bar container and the toolbar. They are handed in once by the subclass constructor and
 * kept in public final fields. The root view, binding component and local field count go straight
 * to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractExercisesBinding extends ViewDataBinding {
    public final RecyclerView exercisesList;
    public final LinearLayout progressBarContainer;
    public final Toolbar toolbar;

    protected AbstractExercisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView exercisesList, LinearLayout progressBarContainer, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exercisesList = exercisesList;
        this.progressBarContainer = progressBarContainer;
        this.toolbar = toolbar;
    }
}
