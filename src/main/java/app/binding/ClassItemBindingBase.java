/*
 * Holds the views of one class item: the date, hours, name and room texts, and an icon inside a
 * card container. They are set once through the constructor and kept in public final fields, and
 * there are no binding variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ClassItemBindingBase extends ViewDataBinding {
    public final MyWellnessTextView classDate;
    public final MyWellnessTextView classHours;
    public final ImageView classIcon;
    public final CardView classIconContainer;
    public final MyWellnessTextView className;
    public final MyWellnessTextView classRoom;

    protected ClassItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MyWellnessTextView classDate, MyWellnessTextView classHours, ImageView classIcon,
            CardView classIconContainer, MyWellnessTextView className, MyWellnessTextView classRoom) {
        // The root, binding component and local field count go to ViewDataBinding, and the six
        // views are stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.classDate = classDate;
        this.classHours = classHours;
        this.classIcon = classIcon;
        this.classIconContainer = classIconContainer;
        this.className = className;
        this.classRoom = classRoom;
    }
}
