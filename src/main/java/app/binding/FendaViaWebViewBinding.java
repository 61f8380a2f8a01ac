/*
 * Binds a screen layout made of a RelativeLayout root holding a progress bar, a toolbar and a
 * WebView. inflate and inflateWithParent create the layout and pass its root to bind. bind
 * resolves the three children by id in a fixed order and returns a binding only when all of them
 * exist; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;

public final class FendaViaWebViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    private FendaViaWebViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar loadingBar, @NonNull Toolbar toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FendaViaWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FendaViaWebViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Any parent here only supplies layout params; attaching is done by addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_facility_area_web_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FendaViaWebViewBinding bind(@NonNull View view) {
        int id;
        // Checks run in order: pageLoading, toolbar, web_view. If the progress bar is absent, the
        // exception names pageLoading even when the WebView is absent too.
        missingId: {
            id = R.id.pageLoading;
            ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast expects a RelativeLayout; any other root type fails with
            // ClassCastException after all lookups succeed.
            return new FendaViaWebViewBinding((RelativeLayout) view, loadingBar, toolbar,
                    webView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
