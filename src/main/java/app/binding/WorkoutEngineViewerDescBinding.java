/*
 * Abstract data-binding base for the workout engine viewer description list item. It holds the one
 * text view found in the layout and a description variable whose abstract setter a concrete
 * subclass implements. Its static inflate methods create the binding from the layout.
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

public abstract class WorkoutEngineViewerDescBinding extends ViewDataBinding {

  protected String description;

  public final MyWellnessTextView descriptionView;

  protected WorkoutEngineViewerDescBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyWellnessTextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view field is final and set once here, from the view the subclass found in the layout.
    this.descriptionView = descriptionView;
  }

  public abstract void setDescription(@Nullable String description);

  @NonNull
  public static WorkoutEngineViewerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkoutEngineViewerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_desc,
        root, attachToRoot, component);
  }
}
