/*
 * Holds a toolbar screen's app bar, coordinator content, list, relative layout and toolbar, plus
 * one nullable expanded flag. A concrete subclass implements setExpanded. setLoading is a second
 * way in that passes its flag through unchanged, so loading true means expanded true.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarLayoutBindingBase extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout content;
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeLayout;
    public final Toolbar toolbar;

    protected ToolbarLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, CoordinatorLayout content, RecyclerView recyclerView,
            RelativeLayout relativeLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.content = content;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
    }

    protected Boolean expanded;

    public abstract void setExpanded(@Nullable Boolean expanded);

    public void setLoading(boolean loading) { setExpanded(loading); }
}
