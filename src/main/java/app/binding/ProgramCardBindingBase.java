/*
 * Abstract binding for a program card: a background image plus title and subtitle text views, all
 * given by the concrete subclass when it is built and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ProgramCardBindingBase extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final MyWellnessTextView subtitle;
    public final MyWellnessTextView title;

    protected ProgramCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backgroundImage, MyWellnessTextView subtitle, MyWellnessTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.subtitle = subtitle;
        this.title = title;
    }
}
