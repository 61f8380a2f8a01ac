/*
 * Holds a workout info card: header and body layouts, an image, title, count, description and
 * attribute texts, three property icons and an action button. It also carries a click handler and
 * a WorkoutInfo model. No setters are declared here, so subclasses can reach the two bound values
 * only through the protected fields.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutInfo;

public abstract class WorkoutInfoBindingBase extends ViewDataBinding {
    public final MyWellnessTextView descriptionText;
    public final LinearLayout infoBody;
    public final LinearLayout infoHeader;
    public final ImageView workoutImage;
    public final MyWellnessTextView workoutCount;
    public final ImageView property1Icon;
    public final MyWellnessTextView attributeText;
    public final ImageView property2Icon;
    public final MyWellnessTextView workoutTitle;
    public final ImageView property3Icon;
    public final MyWellnessButton actionButton;

    /**
     * Argument order matters. Several text and image arguments share a type, so a swapped pair
     * would compile and put data in the wrong view.
     */
    protected WorkoutInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MyWellnessTextView descriptionText, LinearLayout infoBody, LinearLayout infoHeader,
            ImageView workoutImage, MyWellnessTextView workoutCount, ImageView property1Icon,
            MyWellnessTextView attributeText, ImageView property2Icon, MyWellnessTextView workoutTitle,
            ImageView property3Icon, MyWellnessButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.infoBody = infoBody;
        this.infoHeader = infoHeader;
        this.workoutImage = workoutImage;
        this.workoutCount = workoutCount;
        this.property1Icon = property1Icon;
        this.attributeText = attributeText;
        this.property2Icon = property2Icon;
        this.workoutTitle = workoutTitle;
        this.property3Icon = property3Icon;
        this.actionButton = actionButton;
    }

    /**
     * Protected with no setter; it stays null until a subclass assigns it.
     */
    protected OnClickListener clickHandler;
    protected WorkoutInfo workoutInfo;
}
