/*
 * Base type for a data-binding list item with left and right images and two layout variables, a
 * Content item and a view model. Because it extends ViewDataBinding, inflation goes through the
 * data-binding runtime instead of a bind method here. Since the class is abstract, the runtime
 * must return a concrete subclass, and that subclass implements the two setters.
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
import com.solnotor.mywellness.sdk.android.core.model.Content;
import skillmill.SkillmillContentsAdapter.SkillmillViewModel;

public abstract class SkillmillContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  protected Content item;

  protected SkillmillViewModel viewModel;

  protected SkillmillContentBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView leftImage, @NonNull ImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  public abstract void setItem(@Nullable Content item);

  public abstract void setViewModel(@Nullable SkillmillViewModel viewModel);

  @NonNull
  public static SkillmillContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil and delegates to the overload below,
    // which is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillmillContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type. The layout resource decides which binding
    // class is actually created.
    return ViewDataBinding.<SkillmillContentBinding>inflateInternal(inflater, R.layout.listitem_skillmill_content, root, attachToRoot, component);
  }
}
