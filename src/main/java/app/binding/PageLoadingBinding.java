/*
 * View binding that wraps a loading layout's root and exposes it twice, as the root and as
 * loadingView; bind rejects a null root with NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PageLoadingBinding implements ViewBinding {
    private final View rootView;

    /** The loading view itself (the layout's root). */
    public final View loadingView;

    private PageLoadingBinding(View rootView) {
        this.rootView = rootView;
        // Hiding loadingView therefore hides the whole layout.
        this.loadingView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PageLoadingBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PageLoadingBinding(rootView);
    }
}
