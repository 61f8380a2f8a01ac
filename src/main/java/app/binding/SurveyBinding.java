/*
 * Binds a layout whose root is a RelativeLayout to its progress bar, toolbar and web view. Both
 * inflate overloads end in bind, which returns the binding only if all three ids are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.fijisportclub.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurveyBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final ProgressBar pageLoading;
    public final Toolbar toolbar;
    public final WebView webView;

    private SurveyBinding(RelativeLayout relativeLayout, ProgressBar progressBar, Toolbar toolbar, WebView webView) {
        this.rootView = relativeLayout;
        this.pageLoading = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static SurveyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SurveyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_survery, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up pageLoading, toolbar and web_view in that order and throws naming the first one
     * absent, since i keeps that id.
     */
    public static SurveyBinding bind(View view) {
        int i = R.id.pageLoading;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
                i = R.id.web_view;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, i);
                if (webView != null) {
                    // The root is cast to RelativeLayout only here, after all three lookups
                    // passed, so a root of another class fails with ClassCastException rather than
                    // the missing-view message.
                    return new SurveyBinding((RelativeLayout) view, progressBar, toolbar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
