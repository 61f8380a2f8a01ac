/*
 * Abstract binding for a video screen with a status area, a track-result section and a page
 * loading layout. It stores twelve views given by the subclass and defines no variables or setters
 * of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public abstract class SkillmillVideoBindingBase extends ViewDataBinding {
    public final ImageView background;
    /**
     * A plain View, so no type-specific method is reachable without a cast.
     */
    public final View backgroundOverlay;
    public final RoundButton btnTrackResult;
    public final ImageView statusIcon;
    public final MyWellnessTextView statusInstructions;
    public final RelativeLayout statusContainer;
    public final RelativeLayout pageLoading;
    public final FrameLayout getAppContainer;
    public final RoundButton skillmillVideo;
    public final MyWellnessTextView statusTitle;
    public final MyWellnessTextView trackResultCaption;
    public final LinearLayout trackResultContainer;

    /**
     * Several views share a type, such as the two round buttons, the two relative layouts and
     * three text views, so a swapped argument still compiles but wires the wrong view.
     */
    protected SkillmillVideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView background, View backgroundOverlay, RoundButton btnTrackResult, ImageView statusIcon,
            MyWellnessTextView statusInstructions, RelativeLayout statusContainer, RelativeLayout pageLoading,
            FrameLayout getAppContainer, RoundButton skillmillVideo, MyWellnessTextView statusTitle,
            MyWellnessTextView trackResultCaption, LinearLayout trackResultContainer) {
        // Only the component, root and local field count go to the base binding; the views are
        // kept here unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.backgroundOverlay = backgroundOverlay;
        this.btnTrackResult = btnTrackResult;
        this.statusIcon = statusIcon;
        this.statusInstructions = statusInstructions;
        this.statusContainer = statusContainer;
        this.pageLoading = pageLoading;
        this.getAppContainer = getAppContainer;
        this.skillmillVideo = skillmillVideo;
        this.statusTitle = statusTitle;
        this.trackResultCaption = trackResultCaption;
        this.trackResultContainer = trackResultContainer;
    }
}
