/*
 * Keeps final references to the views of a layout with a user picture, name and MAC address texts,
 * a no-band layout, a toolbar and a borrowed-band button, all passed in once through the
 * constructor. It declares no bound values or setters, so whatever it shows is set on these views
 * directly by the code that uses it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ViewDataBindingBase2 extends ViewDataBinding {
    public final MyWellnessButton borrowedBandBtn;
    public final ImageView heart;
    public final ImageView icon;
    public final PorterShapeImageView imgUser;
    public final RelativeLayout item;
    public final MyWellnessTextView macAddress;
    public final LinearLayout noBand;
    public final Toolbar toolbar;
    public final MyWellnessTextView txtName;

    /**
     * Each argument is stored as given; none is checked for null.
     */
    protected ViewDataBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
            MyWellnessButton borrowedBandBtn, ImageView heart, ImageView icon, PorterShapeImageView imgUser,
            RelativeLayout item, MyWellnessTextView macAddress, LinearLayout noBand, Toolbar toolbar,
            MyWellnessTextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.borrowedBandBtn = borrowedBandBtn;
        this.heart = heart;
        this.icon = icon;
        this.imgUser = imgUser;
        this.item = item;
        this.macAddress = macAddress;
        this.noBand = noBand;
        this.toolbar = toolbar;
        this.txtName = txtName;
    }
}
