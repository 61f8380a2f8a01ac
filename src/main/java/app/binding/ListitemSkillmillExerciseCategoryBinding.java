/*
 * Declares the data binding class for one exercise category row: a label text view plus two layout
 * variables, a category and a selection listener. The class is abstract: it declares the variable
 * setters but does not implement them. inflate goes through ViewDataBinding.inflateInternal with
 * the default component.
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
import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ListitemSkillmillExerciseCategoryBinding extends ViewDataBinding {
  @NonNull
  public final MyWellnessTextView label;

  /**
   * Holds a layout variable value; protected so a subclass can read it.
   */
  protected SkillmillExerciseCategoriesAdapter.Category mCategory;

  protected SkillmillExerciseCategoriesAdapter.CategorySelectionListener mListener;

  protected ListitemSkillmillExerciseCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyWellnessTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  /**
   * Both setters accept null, so a row can be bound without a category or without a listener.
   */
  public abstract void setCategory(@Nullable SkillmillExerciseCategoriesAdapter.Category category);

  public abstract void setListener(
      @Nullable SkillmillExerciseCategoriesAdapter.CategorySelectionListener listener);

  @NonNull
  public static ListitemSkillmillExerciseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil, which is null when none
    // was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSkillmillExerciseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so the inflater itself attaches the row when it is
    // true.
    return ViewDataBinding.<ListitemSkillmillExerciseCategoryBinding>inflateInternal(inflater, R.layout.listitem_skillmill_exercise_category, root, attachToRoot, component);
  }
}
