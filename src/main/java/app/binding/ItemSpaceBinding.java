/*
 * Binds a layout made of a single view, which serves both as the root and as the space field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotor.mywellness.fijisportclub.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSpaceBinding implements ViewBinding {
    private final View rootView;
    public final View space;

    private ItemSpaceBinding(final View rootView, final View space) {
        this.rootView = rootView;
        this.space = space;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * No child lookup takes place: the given view fills both fields. A null view is rejected with
     * a NullPointerException whose message is rootView.
     */
    public static ItemSpaceBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemSpaceBinding(rootView, rootView);
    }

    /**
     * b true adds the inflated view to viewGroup, so viewGroup must then be non-null.
     */
    public static ItemSpaceBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.item_space, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
