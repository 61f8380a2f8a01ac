/*
 * Abstract binding that exposes a single aspect-ratio image view, handed in by the subclass along
 * with the base binding's component and local field count.
 */
package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;

public abstract class ImageFrameBindingBase extends ViewDataBinding {
    public final AspectRatioImageView image;

    protected ImageFrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AspectRatioImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
