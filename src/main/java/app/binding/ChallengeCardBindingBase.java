/*
 * Holds the views of a challenge card: the days text, a location text with its icon, the member's
 * position with its title, a started image with title and subtitle, and a state image. All nine
 * are public final fields set by the subclass constructor. The class declares no binding
 * variables, so filling in texts and images is left to subclasses or callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ChallengeCardBindingBase extends ViewDataBinding {
    public final MyWellnessTextView challengeDays;
    public final MyWellnessTextView challengeLocation;
    public final ImageView challengeLocationImg;
    public final MyWellnessTextView challengePosition;
    public final MyWellnessTextView challengePositionTitle;
    public final ImageView challengeStartedImage;
    public final MyWellnessTextView challengeStartedSubtitle;
    public final MyWellnessTextView challengeStartedTitle;
    public final ImageView challengeState;

    protected ChallengeCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MyWellnessTextView challengeDays, MyWellnessTextView challengeLocation,
            ImageView challengeLocationImg, MyWellnessTextView challengePosition,
            MyWellnessTextView challengePositionTitle, ImageView challengeStartedImage,
            MyWellnessTextView challengeStartedSubtitle, MyWellnessTextView challengeStartedTitle,
            ImageView challengeState) {
        // Only the root, binding component and local field count reach ViewDataBinding. The views
        // are stored as given, matched to fields by parameter order, so swapping two arguments of
        // the same type would go unnoticed.
        super(_bindingComponent, _root, _localFieldCount);
        this.challengeDays = challengeDays;
        this.challengeLocation = challengeLocation;
        this.challengeLocationImg = challengeLocationImg;
        this.challengePosition = challengePosition;
        this.challengePositionTitle = challengePositionTitle;
        this.challengeStartedImage = challengeStartedImage;
        this.challengeStartedSubtitle = challengeStartedSubtitle;
        this.challengeStartedTitle = challengeStartedTitle;
        this.challengeState = challengeState;
    }
}
