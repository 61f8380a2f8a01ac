/*
 * Declares the data-binding class for the workout property list row. A concrete subclass
 * implements the label, unit and value setters, and the protected fields are there to hold those
 * values. Both inflate overloads go through ViewDataBinding.inflateInternal with the
 * listitem_results_workout_property layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;

public abstract class ListitemResultsWorkoutPropertyBinding extends ViewDataBinding {
  public final View rootView;

  protected String label;

  protected String unit;

  protected String value;

  protected ListitemResultsWorkoutPropertyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setLabel(String label);

  public abstract void setUnit(String unit);

  public abstract void setValue(String value);

  public static ListitemResultsWorkoutPropertyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemResultsWorkoutPropertyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot is passed straight into inflation rather than handled by a separate addView,
    // and the result is returned as this binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_results_workout_property, root, attachToRoot, component);
  }
}
