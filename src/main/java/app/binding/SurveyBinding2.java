/*
 * Holds the six required views of the survey tile under a FrameLayout root: a background image, a
 * card, a content layout and three text views. inflate creates the tree, and bind looks up each
 * child in a fixed order. bind returns the binding only when all six views are found; otherwise it
 * throws a NullPointerException with the name of the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class SurveyBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final MyWellnessTextView tileSubtitle;

    @NonNull
    public final MyWellnessTextView tileTitle;

    @NonNull
    public final MyWellnessTextView title;

    private SurveyBinding2(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage,
                           @NonNull CardView cardView, @NonNull LinearLayout content,
                           @NonNull MyWellnessTextView tileSubtitle, @NonNull MyWellnessTextView tileTitle,
                           @NonNull MyWellnessTextView title) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.cardView = cardView;
        this.content = content;
        this.tileSubtitle = tileSubtitle;
        this.tileTitle = tileTitle;
        this.title = title;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SurveyBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The root is inflated unattached and added afterwards when requested. This requires a
        // non-null parent in that case.
        View root = inflater.inflate(R.layout.fragment_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveyBinding2 bind(@NonNull View rootView) {
        // Holds the last id tried, so the failure message can name the view that was not found.
        int id;
        missingId: {
            id = R.id.background_image;
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tile_subtitle;
            MyWellnessTextView tileSubtitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (tileSubtitle == null) {
                break missingId;
            }

            id = R.id.tile_title;
            MyWellnessTextView tileTitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (tileTitle == null) {
                break missingId;
            }

            // This id is read from a library's R class rather than the app's. The lookup uses
            // whatever integer that field holds, and a failure message names that same id.
            id = com.google.android.gms.auth.api.R.id.title;
            MyWellnessTextView title = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The FrameLayout cast means a layout with any other root type fails here, even when
            // every child was found.
            return new SurveyBinding2((FrameLayout) rootView, backgroundImage, cardView, content,
                    tileSubtitle, tileTitle, title);
        }
        // Only reached by a break from the block above; getResourceName renders the id as
        // package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
