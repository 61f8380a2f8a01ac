package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PageLoadingBinding implements ViewBinding {
    private final View rootView;

    private PageLoadingBinding(View rootView) {
        this.rootView = rootView;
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
