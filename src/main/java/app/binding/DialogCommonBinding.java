/*
 * Declares the data-binding class for the common dialog layout: typed references to its container,
 * two buttons, icon, title and message, plus the Params and click listener variables. The class is
 * abstract; a concrete subclass supplies setParams and setClickListener. inflate hands the layout
 * id to the data-binding runtime, which creates the instance and returns it cast to this type.
 * Callers then set params and the listener on the returned object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.fragment.CommonDialogFragment;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("PMD")
public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MyWellnessButton positiveButton;

  @NonNull
  public final MyWellnessButton negativeButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final MyWellnessTextView messageText;

  /**
   * Defaults to null until a subclass setter assigns it; the field is protected so the concrete
   * subclass can read it.
   */
  protected CommonDialogFragment.Params mParams;

  protected View.OnClickListener mClickListener;

  /**
   * The view arguments are stored as given; only the component, root and local field count go to
   * the ViewDataBinding constructor.
   */
  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, MyWellnessButton positiveButton, MyWellnessButton negativeButton,
      ImageView icon, MyWellnessTextView titleText, MyWellnessTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setParams(@Nullable CommonDialogFragment.Params params);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Uses the default binding component from DataBindingUtil, so callers need not pass one.
   */
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Unlike the view bindings, attachToParent is forwarded to the runtime here rather than
    // handled by an explicit addView; the cast holds only if the runtime maps this layout to a
    // subclass of this type.
    return (DialogCommonBinding) inflateInternal(inflater, R.layout.fragment_dialog_common, parent,
        attachToParent, component);
  }
}
