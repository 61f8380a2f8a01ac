/*
 * Holds the views of a challenge header: a countdown widget, the challenge image, and the title
 * and subtitle texts. A subclass passes them to the constructor once, along with the root view,
 * binding component and local field count for ViewDataBinding. The class itself adds no binding
 * variables or logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.widget.CountDownWidget;

public abstract class ChallengeBindingBase extends ViewDataBinding {
    public final CountDownWidget challengeCountdown;
    public final ImageView challengeImage;
    public final MyWellnessTextView challengeSubtitle;
    public final MyWellnessTextView challengeTitle;

    protected ChallengeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            CountDownWidget challengeCountdown, ImageView challengeImage,
            MyWellnessTextView challengeSubtitle, MyWellnessTextView challengeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.challengeCountdown = challengeCountdown;
        this.challengeImage = challengeImage;
        this.challengeSubtitle = challengeSubtitle;
        this.challengeTitle = challengeTitle;
    }
}
