/*
 * Holds the app bar, list and toolbar of a list screen, plus a loading flag whose setter a
 * subclass must implement.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarListBindingBase extends ViewDataBinding {
    public final AppBarLayout appbar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected AppBarListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    protected Boolean mLoading;

    public abstract void setLoading(Boolean loading);

    /**
     * An alias for setLoading: callers that use the progressVisible name reach the same binding
     * variable and the same subclass logic.
     */
    public void setProgressVisible(Boolean visible) { setLoading(visible); }
}
