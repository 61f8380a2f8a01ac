/*
 * Gives typed access to the six child views of the item_mymovement_training_program row layout:
 * four text views, an expand icon and an image. inflate builds the row and hands it to bind, which
 * resolves the children by id one after another. The instance is constructed only after every
 * lookup succeeds, and the first id that finds nothing aborts with a NullPointerException naming
 * that id. Callers that already hold an inflated row can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Movement list item. All six child views are required, and the root must be a
 * SolnotorRelativeLayout.
 */
public final class MovementItemBinding implements ViewBinding {
    @NonNull
    public final SolnotorTextView dataView;
    @NonNull
    public final SolnotorTextView durationView;
    @NonNull
    public final SolnotorImageView expandIcon;
    /**
     * Typed as a plain ImageView, so unlike the other children, any ImageView subclass passes the
     * cast in bind.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SolnotorTextView nameView;
    @NonNull
    private final SolnotorRelativeLayout rootView;
    @NonNull
    public final SolnotorTextView suggestedView;

    /**
     * Called only from bind, once all six lookups have produced views.
     */
    private MovementItemBinding(@NonNull SolnotorRelativeLayout rootView, @NonNull SolnotorTextView dataView,
                                @NonNull SolnotorTextView durationView, @NonNull SolnotorImageView expandIcon,
                                @NonNull ImageView imageView, @NonNull SolnotorTextView nameView,
                                @NonNull SolnotorTextView suggestedView) {
        this.rootView = rootView;
        this.dataView = dataView;
        this.durationView = durationView;
        this.expandIcon = expandIcon;
        this.imageView = imageView;
        this.nameView = nameView;
        this.suggestedView = suggestedView;
    }

    @NonNull
    public static MovementItemBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before searching, so after a null result id identifies the
        // view that was absent. For example, a row without the suggested view fails with a message
        // naming suggested, after the five earlier lookups have already succeeded.
        int id = com.solnotor.mywellness.fijisportclub.R.id.data;
        SolnotorTextView dataView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
        if (dataView != null) {
            id = com.solnotor.mywellness.fijisportclub.R.id.duration;
            SolnotorTextView durationView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (durationView != null) {
                id = com.solnotor.mywellness.fijisportclub.R.id.iconExpand;
                // The cast throws ClassCastException if iconExpand is a plain ImageView rather
                // than a SolnotorImageView.
                SolnotorImageView expandIcon = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
                if (expandIcon != null) {
                    id = com.solnotor.mywellness.fijisportclub.R.id.image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = com.solnotor.mywellness.fijisportclub.R.id.name;
                        SolnotorTextView nameView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                        if (nameView != null) {
                            id = com.solnotor.mywellness.fijisportclub.R.id.suggested;
                            SolnotorTextView suggestedView = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
                            if (suggestedView != null) {
                                // Casting the root throws ClassCastException unless it is a
                                // SolnotorRelativeLayout.
                                return new MovementItemBinding((SolnotorRelativeLayout) rootView, dataView, durationView,
                                        expandIcon, imageView, nameView, suggestedView);
                            }
                        }
                    }
                }
            }
        }

        // Reachable only when one of the nested null checks fails; the resource name of the last
        // id searched goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MovementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, which uses parent only for layout
        // parameters. The addView below attaches instead, and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(com.solnotor.mywellness.fijisportclub.R.layout.item_mymovement_training_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // An absent child or a wrong root type surfaces here as an exception from bind, after the
        // row may already have been added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public SolnotorRelativeLayout getRoot() {
        return this.rootView;
    }
}
