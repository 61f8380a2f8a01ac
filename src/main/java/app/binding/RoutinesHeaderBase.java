/*
 * Abstract binding for a collapsing-header list screen: a coordinator layout, an app bar, a
 * collapsing toolbar, a header image, an overlay text view, a toolbar and a recycler view, plus
 * one loading value whose setter a subclass supplies.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class RoutinesHeaderBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final AspectRatioImageView headerImage;
    public final RecyclerView recyclerView;
    public final MyWellnessTextView overlayView;
    public final Toolbar toolbar;

    /**
     * Views are stored exactly as the subclass passes them, and the base binding receives only the
     * component, root and local field count.
     */
    protected RoutinesHeaderBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
            AspectRatioImageView headerImage, RecyclerView recyclerView, MyWellnessTextView overlayView,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.overlayView = overlayView;
        this.toolbar = toolbar;
    }

    /**
     * Boxed, so null is possible and distinct from false.
     */
    protected Boolean mLoading;

    public abstract void setLoading(Boolean loading);
}
