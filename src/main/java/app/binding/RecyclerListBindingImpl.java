/*
 * Data binding for a list screen. The public constructor asks mapBindings to collect eight views
 * into an array, passes five of them to BindingBase, and keeps three containers locally. Pending
 * work is tracked in mDirtyFlags, guarded by this: invalidateAll sets bit 0 and requests a rebind.
 * executeBindings then consumes the flags and, when bit 0 was set, applies a flag and the
 * element_spacing dimension to the label, secondary container and title views. No other bit is
 * tested, so each rebind repeats the same fixed setup.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import app.util.format.BindingAdapters;

public class RecyclerListBindingImpl extends BindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view IDs to slots in the bindings array; for example, R.id.toolbar goes to slot 4, which
   * the constructor casts to Toolbar. Slots 0 to 3 have no entry, so mapBindings fills them from
   * the layout's binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.available_header, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
  }

  private final LinearLayout mainContainer;
  private final RelativeLayout secondaryContainer;
  private final MyWellnessTextView titleView;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 is the bindings array size, covering slots 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MyWellnessTextView) bindings[5]
        , (MyWellnessTextView) bindings[3]
        , (ProgressBar) bindings[6]
        , (RecyclerView) bindings[7]
        , (Toolbar) bindings[4]
        );
    // Clears the tag that mapBindings used to find each tagged view, now that a direct reference
    // is held.
    this.labelView.setTag(null);
    this.mainContainer = (LinearLayout) bindings[0];
    this.mainContainer.setTag(null);
    this.secondaryContainer = (RelativeLayout) bindings[1];
    this.secondaryContainer.setTag(null);
    this.titleView = (MyWellnessTextView) bindings[2];
    this.titleView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Uses the same lock as invalidateAll and executeBindings, so a flag being set or cleared is
    // never read halfway.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, then applies outside it. An invalidateAll
    // arriving mid-apply sets bit 0 again and causes another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        BindingAdapters.applyFlag(this.labelView, true);
        // getDimension returns the size in pixels as a float for the current display, and the same
        // value goes to all three views.
        BindingAdapters.applySpacing(this.labelView, this.labelView.getResources().getDimension(R.dimen.element_spacing));
        BindingAdapters.applySpacing(this.secondaryContainer, this.secondaryContainer.getResources().getDimension(R.dimen.element_spacing));
        BindingAdapters.applySpacing(this.titleView, this.titleView.getResources().getDimension(R.dimen.element_spacing));
    }
  }
}
