/*
 * Holds the views of an exercise group row for its data-binding base class. mapBindings fills an
 * eight-slot array from the root, with sViewsWithIds placing seven views at slots 1 to 7 and slot
 * 0 holding the RelativeLayout root. The private constructor passes every slot to super.
 * mDirtyFlags is guarded by the object's lock, and executeBindings only clears it without setting
 * any view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;

public class ExerciseGroupBinding extends ExerciseGroupResultsItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slots here must match the casts in the private constructor; for example, group_done_marker
   * at slot 1 is read as a plain View.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.group_done_marker, 1);
    sViewsWithIds.put(R.id.frameImage, 2);
    sViewsWithIds.put(R.id.imageViewExercise, 3);
    sViewsWithIds.put(R.id.overlay, 4);
    sViewsWithIds.put(R.id.group_description, 5);
    sViewsWithIds.put(R.id.group_name, 6);
    sViewsWithIds.put(R.id.imgArrow, 7);
  }

  // dirty flags
  private long mDirtyFlags = -1;

  // General Methods
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  public ExerciseGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ExerciseGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    , (android.widget.FrameLayout) bindings[2]
    , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[5]
    , (android.view.View) bindings[1]
    , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[6]
    , (android.widget.ImageView) bindings[3]
    , (android.widget.ImageView) bindings[7]
    , (android.view.View) bindings[4]
    , (android.widget.RelativeLayout) bindings[0]
    );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after setRootTag(root), marking the binding dirty with the value 1 and requesting a
    // rebind.
    invalidateAll();
  }


}
