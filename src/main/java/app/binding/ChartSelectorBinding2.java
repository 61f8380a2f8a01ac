/*
 * Builds a data-binding holder over an already inflated chart selector layout that has no
 * variables to bind. mapBindings fills a five-slot array: slot 0 holds the root, and slots 1 to 4
 * hold the views whose ids are mapped in sViewsWithIds. The constructor hands those views to the
 * superclass. The dirty flag only tracks whether a rebind is outstanding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;

public class ChartSelectorBinding2 extends ChartSelectorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array returned by mapBindings; slot 0 is left for the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.spinner_chart_container, 1);
    sViewsWithIds.put(R.id.spinner_chart_selection, 2);
    sViewsWithIds.put(R.id.chart_container, 3);
    sViewsWithIds.put(R.id.chart_loader, 4);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  // non-zero while a rebind is pending
  private long dirtyFlags = -1;

  public ChartSelectorBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 sizes the array to hold the root plus the four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ChartSelectorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[1]
        , (Spinner) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag the root carried for mapBindings; setRootTag then marks the root as belonging
    // to this binding.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind, so the binding reports pending work until
    // executeBindings runs.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no variables there is nothing to push to views. A rebind only resets the flag to 0,
      // after which hasPendingBindings returns false.
      this.dirtyFlags = 0;
    }
  }
}
