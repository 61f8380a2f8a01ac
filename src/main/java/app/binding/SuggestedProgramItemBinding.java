/*
 * Binds a suggested-program list item whose root is a LinearLayout holding a program image and
 * caption, subtitle and title text views. inflate creates the item and calls bind. bind looks up
 * the four children by id in order and either returns a binding with all of them or throws, naming
 * the first missing id. The binding holds references only; the views stay in the inflated item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class SuggestedProgramItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView programImage;

    @NonNull
    public final SolnotorTextView captionView;

    @NonNull
    public final SolnotorTextView subtitleView;

    @NonNull
    public final SolnotorTextView titleView;

    private SuggestedProgramItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView programImage, @NonNull SolnotorTextView captionView,
            @NonNull SolnotorTextView subtitleView, @NonNull SolnotorTextView titleView) {
        this.root = rootView;
        this.programImage = programImage;
        this.captionView = captionView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent false, the parent only supplies layout params; with true, the item is
     * added to parent before binding, and parent must then be non-null.
     */
    @NonNull
    public static SuggestedProgramItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the item root, which bind expects,
        // rather than the parent.
        View root = inflater.inflate(R.layout.item_suggested_programs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestedProgramItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run image, caption, subtitle, title; if both the caption and the title are
            // missing, the exception names textProgramCaption.
            id = R.id.imageProgram;
            ImageView programImage = ViewBindings.findChildViewById(rootView, id);
            if (programImage == null) {
                break missingId;
            }

            id = R.id.textProgramCaption;
            SolnotorTextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = R.id.textProgramSubtitle;
            SolnotorTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.textProgramTitle;
            SolnotorTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Requires the item root to be a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new SuggestedProgramItemBinding((LinearLayout) rootView, programImage,
                    captionView, subtitleView, titleView);
        }
        // id still holds the failing lookup, so its resource name identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
