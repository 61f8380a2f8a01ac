/*
 * Declares typed references to the views of the listitem_my_activities_logbookitem layout for data
 * binding, and leaves the concrete binding to an implementing class. inflate goes through
 * ViewDataBinding.inflateInternal, which inflates that layout and returns the binding for it, cast
 * to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public abstract class ListitemMyActivitiesLogbookitemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SolnotorTextView subtitleText;

  @NonNull
  public final SolnotorTextView titleText;

  @NonNull
  public final SolnotorTextView unitText;

  @NonNull
  public final SolnotorTextView valueText;

  /**
   * Stores the views passed in by a subclass, which is the only caller a protected constructor
   * allows; _localFieldCount goes straight through to ViewDataBinding.
   */
  protected ListitemMyActivitiesLogbookitemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
      LinearLayout detailsLayout, CardView cardView, ImageView imageView,
      SolnotorTextView titleText, SolnotorTextView subtitleText, SolnotorTextView valueText,
      SolnotorTextView unitText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.detailsLayout = detailsLayout;
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.divider = divider;
  }

  @NonNull
  public static ListitemMyActivitiesLogbookitemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the three-argument overload calls it with the default component. The cast
   * throws ClassCastException if the layout maps to a binding of another type.
   */
  @NonNull
  @Deprecated
  public static ListitemMyActivitiesLogbookitemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root; root is annotated non-null
    // here, unlike the parent parameter of the view bindings.
    return (ListitemMyActivitiesLogbookitemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_my_activities_logbookitem, root, attachToRoot, bindingComponent);
  }
}
