/*
 * Holds a workout list item's two images, header layout, title and description, plus a SportModel
 * and a training target type for a subclass to bind. No setters are declared, so those two values
 * stay null unless a subclass assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.SportModel;
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes;

public abstract class WorkoutItemBindingBase extends ViewDataBinding {
    public final ImageView imageRight;
    public final LinearLayout infoHeader;
    public final MyWellnessTextView descriptionText;
    public final ImageView image;
    public final MyWellnessTextView titleText;

    /**
     * image and imageRight share a type, as do descriptionText and titleText, so a swapped pair
     * would still compile.
     */
    protected WorkoutItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageRight, LinearLayout infoHeader, MyWellnessTextView descriptionText,
            ImageView image, MyWellnessTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageRight = imageRight;
        this.infoHeader = infoHeader;
        this.descriptionText = descriptionText;
        this.image = image;
        this.titleText = titleText;
    }

    protected SportModel sportModel;
    protected UserTrainingTargetTypes targetType;
}
