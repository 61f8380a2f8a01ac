/*
 * Declares the data-binding base for a physical activity group layout. It gives typed access to
 * the summary and value texts and holds two bindable variables, an expanded flag and a click
 * handler. A concrete subclass implements the abstract setters and keeps the values in the
 * protected fields. inflate supplies the default binding component and delegates to
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class PhysicalActivityGroupBinding extends ViewDataBinding {
  protected View.OnClickListener mClickHandler;

  /**
   * A boxed Boolean, so besides true and false it may be null until setExpanded is called.
   */
  protected Boolean mExpanded;

  @NonNull
  public final MyWellnessTextView summaryText;

  @NonNull
  public final MyWellnessTextView valueText;

  protected PhysicalActivityGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessTextView summaryText, MyWellnessTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
    this.valueText = valueText;
  }

  public abstract void setExpanded(Boolean expanded);

  public abstract void setClickHandler(View.OnClickListener clickHandler);

  @NonNull
  public static PhysicalActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is supplied here so callers need not pass one; the deprecated overload
    // below accepts it explicitly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhysicalActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PhysicalActivityGroupBinding>inflateInternal(inflater, R.layout.fragment_physical_activity_group, parent, attachToParent, component);
  }
}
