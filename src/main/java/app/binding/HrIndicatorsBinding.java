/*
 * Shows a heart-rate value in a text view above a row of five included zone items, and keeps them
 * in step with two int inputs, heart rate and position. Each setter stores its value, sets a dirty
 * bit under the object's lock and requests a rebind. executeBindings later takes and clears the
 * bits and pushes only the affected values: heart rate into the text, position into each zone, and
 * zone numbers and colours on a full rebind. It then executes each included zone binding in turn.
 * Work counts as pending if either this binding or any zone still has some.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Dirty bits are 0x1 for heart rate, 0x2 for position and 0x4 for a full rebind. executeBindings() redraws only
 * the parts that the set bits cover.
 */
public class HrIndicatorsBinding extends BaseHrIndicatorsBinding {
  /**
   * Describes one include group: view slot 2 holds five hr_indicator_item layouts whose bindings
   * land in slots 3 to 7 of the eight-slot array that mapBindings returns.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null because no views beyond the tagged and included ones need to be collected.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set until the constructor's invalidateAll() replaces this with 0x4.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final MyWellnessTextView mboundView1;

  @NonNull
  private final LinearLayout mboundView2;

  @NonNull
  private final HrIndicatorItemBinding zoneBlue;

  @NonNull
  private final HrIndicatorItemBinding zoneGreen;

  @NonNull
  private final HrIndicatorItemBinding zoneYellow;

  @NonNull
  private final HrIndicatorItemBinding zoneOrange;

  @NonNull
  private final HrIndicatorItemBinding zoneRed;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(2, new String[] {"hr_indicator_item", "hr_indicator_item", "hr_indicator_item", "hr_indicator_item", "hr_indicator_item"}, new int[] {3, 4, 5, 6, 7}, new int[] {R.layout.hr_indicator_item, R.layout.hr_indicator_item, R.layout.hr_indicator_item, R.layout.hr_indicator_item, R.layout.hr_indicator_item});
    sViewsWithIds = null;
  }

  public HrIndicatorsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns an eight-element array: slot 0 is the root
    // LinearLayout, 1 the text view, 2 the inner LinearLayout, and 3 to 7 the zone bindings.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HrIndicatorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, so no field listeners are registered.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (MyWellnessTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.zoneBlue = (HrIndicatorItemBinding) bindings[3];
    // Marks the included binding as contained by this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.zoneBlue);
    this.zoneGreen = (HrIndicatorItemBinding) bindings[4];
    setContainedBinding(this.zoneGreen);
    this.zoneYellow = (HrIndicatorItemBinding) bindings[5];
    setContainedBinding(this.zoneYellow);
    this.zoneOrange = (HrIndicatorItemBinding) bindings[6];
    setContainedBinding(this.zoneOrange);
    this.zoneRed = (HrIndicatorItemBinding) bindings[7];
    setContainedBinding(this.zoneRed);
    setRootTag(root);
    // Sets 0x4 so that the first executeBindings() binds the zone numbers, colours, text and positions.
    invalidateAll();
  }

  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
      // OR keeps any bits already pending, so a position change queued after a heart-rate change
      // still redraws both.
      mDirtyFlags |= 0x2L;
    }
    // Notifies property-change listeners before the rebind is scheduled.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setHeartRate(int HeartRate) {
    this.mHeartRate = HeartRate;
    synchronized(this) {
      // Example: setHeartRate(72) leaves 0x1 set; the next executeBindings matches only the 0x5
      // mask, writes "72" into the text and skips colours and positions.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen under the lock, so a bit that a setter sets while this method
      // runs stays in mDirtyFlags for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int heartRate = this.mHeartRate;
    int position = this.mPosition;
    java.lang.String javaLangStringOfHeartRate = null;

    // Mask 0x5 means heart rate or full rebind; String.valueOf makes a rate of 0 show as "0"
    // rather than blank.
    if ((dirtyFlags & 0x5L) != 0) {
      javaLangStringOfHeartRate = java.lang.String.valueOf(heartRate);
    }

    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, javaLangStringOfHeartRate);
    }
    // Zone indexes and colors are static and only bound on a full rebind
    if ((dirtyFlags & 0x4L) != 0) {
      this.zoneBlue.setZone(1);
      this.zoneBlue.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_blue));
      this.zoneGreen.setZone(2);
      this.zoneGreen.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_green));
      this.zoneYellow.setZone(3);
      this.zoneYellow.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_yellow));
      this.zoneOrange.setZone(4);
      this.zoneOrange.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_orange));
      this.zoneRed.setZone(5);
      this.zoneRed.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_red));
    }
    // Mask 0x6 means position or full rebind, and every zone receives the same position value;
    // after invalidateAll (0x4) all three blocks above run.
    if ((dirtyFlags & 0x6L) != 0) {
      this.zoneBlue.setPosition(position);
      this.zoneGreen.setPosition(position);
      this.zoneYellow.setPosition(position);
      this.zoneOrange.setPosition(position);
      this.zoneRed.setPosition(position);
    }
    // Runs unconditionally, so the zones flush any bindings of their own even when this pass
    // changed none of their inputs.
    ViewDataBinding.executeBindingsOn(this.zoneBlue);
    ViewDataBinding.executeBindingsOn(this.zoneGreen);
    ViewDataBinding.executeBindingsOn(this.zoneYellow);
    ViewDataBinding.executeBindingsOn(this.zoneOrange);
    ViewDataBinding.executeBindingsOn(this.zoneRed);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The zones are checked in order, and only after this binding's own flags are found clear.
    if (this.zoneBlue.hasPendingBindings()) {
      return true;
    }
    if (this.zoneGreen.hasPendingBindings()) {
      return true;
    }
    if (this.zoneYellow.hasPendingBindings()) {
      return true;
    }
    if (this.zoneOrange.hasPendingBindings()) {
      return true;
    }
    if (this.zoneRed.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending 0x1 or 0x2 is dropped; that is harmless because
      // both masks include 0x4.
      mDirtyFlags = 0x4L;
    }
    this.zoneBlue.invalidateAll();
    this.zoneGreen.invalidateAll();
    this.zoneYellow.invalidateAll();
    this.zoneOrange.invalidateAll();
    this.zoneRed.invalidateAll();
    requestRebind();
  }

}
