/*
 * Binds a list item that has a background image and a title under a FrameLayout root. inflate
 * creates the item view, and bind checks that both children exist before returning typed
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSpecificGoalBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView imageBackground;
    public final MyWellnessTextView title;

    private ItemSpecificGoalBinding(final FrameLayout rootView, final ImageView imageBackground, final MyWellnessTextView title) {
        this.rootView = rootView;
        this.imageBackground = imageBackground;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The field is named title, but the lookup uses R.id.textTitle. A missing imageBackground is
     * reported before textTitle is checked. A root that is not a FrameLayout fails with
     * ClassCastException after both children are found.
     */
    public static ItemSpecificGoalBinding bind(final View view) {
        int id = R.id.imageBackground;
        final ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageBackground);
        if (imageView != null) {
            id = R.id.textTitle;
            final MyWellnessTextView myWellnessTextView = ViewBindings.findChildViewById(view, R.id.textTitle);
            if (myWellnessTextView != null) {
                return new ItemSpecificGoalBinding((FrameLayout)view, imageView, myWellnessTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with the parent for layout params but without attaching; b true adds the view
     * afterwards and needs a non-null viewGroup.
     */
    public static ItemSpecificGoalBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.item_specific_goal, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
