/*
 * Gives typed access to the four child views of the activity_challenge_prize_details layout, whose
 * root must be a RelativeLayout. The no-parent inflate delegates to the three-argument inflate,
 * which inflates the layout and passes the root to bind. bind finds each view by id and either
 * builds the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class ChallengePrizeDetailsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageButton closeButton;

    public final ImageView prizeImage;

    public final MyWellnessTextView prizeDescription;

    public final MyWellnessTextView prizePosition;

    private ChallengePrizeDetailsBinding(RelativeLayout rootView, ImageButton closeButton,
            ImageView prizeImage, MyWellnessTextView prizeDescription,
            MyWellnessTextView prizePosition) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.prizeImage = prizeImage;
        this.prizeDescription = prizeDescription;
        this.prizePosition = prizePosition;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToParent false. The view is created without layout params
     * from a parent and stays detached until the caller adds it.
     */
    public static ChallengePrizeDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChallengePrizeDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With false here, the inflater returns the layout root that bind needs; the optional
        // attach happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_challenge_prize_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChallengePrizeDetailsBinding bind(View rootView) {
        int id;
        // The four lookups run in this order: close button, prize image, description, position. A
        // null result at any step skips the rest and jumps to the NullPointerException below.
        missingId: {
            id = R.id.buttonClose;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.img_prize;
            ImageView prizeImage = ViewBindings.findChildViewById(rootView, id);
            if (prizeImage == null) {
                break missingId;
            }

            id = R.id.txt_prize_description;
            MyWellnessTextView prizeDescription = ViewBindings.findChildViewById(rootView, id);
            if (prizeDescription == null) {
                break missingId;
            }

            id = R.id.txt_prize_position;
            MyWellnessTextView prizePosition = ViewBindings.findChildViewById(rootView, id);
            if (prizePosition == null) {
                break missingId;
            }

            return new ChallengePrizeDetailsBinding((RelativeLayout) rootView, closeButton,
                    prizeImage, prizeDescription, prizePosition);
        }
        // getResourceName resolves the id saved just before the failing lookup, so the message
        // carries a readable name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
