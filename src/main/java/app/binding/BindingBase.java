/*
 * Keeps five views of a list screen: an available header text, a label text, a progress bar, a
 * list and a toolbar. They are set once by the subclass constructor and exposed as public final
 * fields. The root view, binding component and local field count go unchanged to ViewDataBinding,
 * and the class adds no binding variables.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class BindingBase extends ViewDataBinding {
    public final MyWellnessTextView availableHeader;
    public final MyWellnessTextView labelView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MyWellnessTextView availableHeader, MyWellnessTextView labelView, ProgressBar progressBar,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availableHeader = availableHeader;
        this.labelView = labelView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
