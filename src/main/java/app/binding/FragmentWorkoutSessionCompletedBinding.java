/*
 * Declares the data binding class for the workout-session-completed screen: typed references to
 * two buttons, six icons and three text views, with no layout variables. The class is abstract.
 * inflate delegates to ViewDataBinding.inflateInternal, which inflates the layout and returns the
 * binding object the data binding library creates for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public abstract class FragmentWorkoutSessionCompletedBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton primaryButton;

  @NonNull
  public final RoundButton secondaryButton;

  /**
   * One of six ImageView fields of the same type, told apart only by their names.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final MyWellnessTextView title;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final MyWellnessTextView subtitle;

  @NonNull
  public final MyWellnessTextView description;

  /**
   * Protected, so only a subclass can create the binding; it passes the component, root and local
   * field count up to ViewDataBinding and stores the views it is given.
   */
  protected FragmentWorkoutSessionCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundButton primaryButton, RoundButton secondaryButton,
      ImageView iconOne, MyWellnessTextView title, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, ImageView iconFive, ImageView iconSix, MyWellnessTextView subtitle,
      MyWellnessTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconOne = iconOne;
    this.title = title;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.subtitle = subtitle;
    this.description = description;
  }

  @NonNull
  public static FragmentWorkoutSessionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutSessionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes, attachToRoot is passed straight through, so the inflater
    // itself attaches the new tree to root.
    return ViewDataBinding.<FragmentWorkoutSessionCompletedBinding>inflateInternal(inflater, R.layout.fragment_workout_session_completed, root, attachToRoot, component);
  }
}
