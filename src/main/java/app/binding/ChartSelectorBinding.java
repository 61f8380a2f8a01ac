/*
 * Declares the data-binding class for the view_chart_selector layout, exposing three frames and a
 * spinner. A concrete subclass fills these fields through the protected constructor. The static
 * inflate methods create that subclass through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;

public abstract class ChartSelectorBinding extends ViewDataBinding {
  public final FrameLayout frameOne;

  public final FrameLayout frameThree;

  public final FrameLayout frameTwo;

  public final Spinner spinner;

  protected ChartSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.spinner = spinner;
  }

  public static ChartSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChartSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal takes attachToParent as given, unlike the view bindings in this package that
    // inflate detached and add the root by hand.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_chart_selector, parent, attachToParent, component);
  }
}
