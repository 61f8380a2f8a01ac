/*
 * Holds the views of a challenge card layout for its data-binding base class. The public
 * constructor has ViewDataBinding.mapBindings fill a ten-slot array from the root, with
 * sViewsWithIds placing nine views at slots 1 to 9. The private constructor casts those slots for
 * the superclass and keeps slot 0 as the CardView. mDirtyFlags is read and written under the
 * object's lock; executeBindings sets no view values and only zeroes it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;

public class ChallengeCardBinding extends ChallengeCardBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id gets its own slot below the array size of 10. The private constructor reads the same
   * indexes, so challenge_days at slot 9 is the first view passed to super.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.challenge_started_image, 1);
    sViewsWithIds.put(R.id.challenge_started_title, 2);
    sViewsWithIds.put(R.id.challenge_started_subtitle, 3);
    sViewsWithIds.put(R.id.challenge_location_img, 4);
    sViewsWithIds.put(R.id.challenge_location, 5);
    sViewsWithIds.put(R.id.challenge_position_title, 6);
    sViewsWithIds.put(R.id.challenge_position, 7);
    sViewsWithIds.put(R.id.challenge_state, 8);
    sViewsWithIds.put(R.id.challenge_days, 9);
  }

  // dirty flags
  private long mDirtyFlags = -1;

  // views
  @NonNull
  private final androidx.cardview.widget.CardView cardView;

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
      // mDirtyFlags starts at -1, so a new binding reports pending work until executeBindings sets
      // it to 0.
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

  public ChallengeCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ChallengeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[9]
    , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[5]
    , (android.widget.ImageView) bindings[4]
    , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
    , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[6]
    , (android.widget.ImageView) bindings[1]
    , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
    , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
    , (android.widget.ImageView) bindings[8]
    );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 1 and calls requestRebind, which schedules a first binding pass.
    invalidateAll();
  }


}
