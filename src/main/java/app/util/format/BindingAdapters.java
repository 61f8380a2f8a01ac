/*
 * Static helpers that set visibility, images, padding, selection, activation, enabled state and
 * tints on views. Several methods only forward to another one or repeat the same single view call.
 * Images load through Picasso, and an empty address shows the placeholder directly.
 */
package app.util.format;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** Setters the data-binding layouts call for their custom attributes. */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also takes no space in its layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void loadImage(ImageView view, String url) {
        // With no placeholder, an empty url clears the image, because setImageDrawable receives
        // null.
        loadImage(view, url, null);
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        // TextUtils.isEmpty treats null and "" alike, but a url of only spaces still goes on to
        // Picasso.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placeholder);
            return;
        }
        RequestCreator request = Picasso.with(view.getContext()).load(url);
        // Loading and failure images are set only when a placeholder is given; otherwise the
        // request carries neither.
        if (placeholder != null) {
            request.placeholder(placeholder).error(placeholder);
        }
        request.into(view);
    }

    public static void setImageUrl(ImageView view, String url, Drawable placeholder) {
        loadImage(view, url, placeholder);
    }

    public static void setSpacing(View view, float spacing) {
        // spacing is taken as pixels and rounded to the nearest whole one, e.g. 7.5 becomes 8,
        // then used on all four sides.
        int px = Math.round(spacing);
        view.setPadding(px, px, px, px);
    }

    public static void applySpacing(View view, float spacing) {
        setSpacing(view, spacing);
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void applySelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Both expanded and active map to the activated state, which state-list resources can style.
     */
    public static void applyExpanded(View view, boolean expanded) {
        view.setActivated(expanded);
    }

    public static void applyState(View view, boolean active) {
        view.setActivated(active);
    }

    public static void applyFlag(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setImageTint(ImageView view, int color) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }
}
