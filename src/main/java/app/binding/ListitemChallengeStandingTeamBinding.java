/*
 * Binding with no variables for a team standing row. The constructor tags the root and invalidates
 * once, and each bind pass only resets the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for listitem_challenge_standing_team, a layout with no bound expressions. */
public class ListitemChallengeStandingTeamBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public ListitemChallengeStandingTeamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value means work is pending, and this is the only bit the class uses;
        // requestRebind schedules the pass rather than running it at once.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }
}
