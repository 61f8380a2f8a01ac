/*
 * Wraps a view as a view binding whose root is that view and whose toolbar field is the same view
 * cast to Toolbar. The static bind method is the only way to build one.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;

    private ToolbarBinding(View rootView) {
        this.rootView = rootView;
        // A root of any other type leaves toolbar null instead of throwing.
        this.toolbar = rootView instanceof Toolbar ? (Toolbar) rootView : null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToolbarBinding bind(View rootView) {
        // A null root fails at once with a NullPointerException whose message is "rootView",
        // before any binding exists.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ToolbarBinding(rootView);
    }
}
