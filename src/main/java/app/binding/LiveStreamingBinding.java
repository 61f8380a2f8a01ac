/*
 * View binding with no child views: bind only checks for a null root and wraps it, and getRoot
 * returns that same view.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LiveStreamingBinding implements ViewBinding {
    private final View rootView;

    private LiveStreamingBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LiveStreamingBinding bind(View rootView) {
        if (rootView == null) {
            // The exception message names the missing argument.
            throw new NullPointerException("rootView");
        }
        return new LiveStreamingBinding(rootView);
    }
}
