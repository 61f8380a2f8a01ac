/*
 * Binds a screen with a toolbar and four radio buttons, each paired with a divider view. inflate
 * builds the tree from R.layout.activity_select_calendar_event_virtual_filter, and bind finds the
 * nine required descendants in a fixed order. It throws a NullPointerException naming the first ID
 * not found. The class tracks no selection itself, so reading or changing which option is checked
 * goes through the RadioButton fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;

/**
 * Every field is final and assigned once at bind time, so the instance stays tied to one inflated
 * tree.
 */
public final class ActivitySelectCalendarEventVirtualFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton virtualAll;

  /**
   * Typed as plain View because bind only needs the ID, so any view class placed in the layout
   * satisfies this field; the same holds for the other dividers.
   */
  @NonNull
  public final View virtualAllDivider;

  @NonNull
  public final RadioButton virtualLive;

  @NonNull
  public final View virtualLiveDivider;

  @NonNull
  public final RadioButton virtualNotVirtual;

  @NonNull
  public final View virtualNotVirtualDivider;

  @NonNull
  public final RadioButton virtualVirtual;

  @NonNull
  public final View virtualVirtualDivider;

  /**
   * Private, so instances exist only after bind has located all nine views.
   */
  private ActivitySelectCalendarEventVirtualFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull RadioButton virtualAll, @NonNull View virtualAllDivider,
      @NonNull RadioButton virtualLive, @NonNull View virtualLiveDivider,
      @NonNull RadioButton virtualNotVirtual, @NonNull View virtualNotVirtualDivider,
      @NonNull RadioButton virtualVirtual, @NonNull View virtualVirtualDivider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.virtualAll = virtualAll;
    this.virtualAllDivider = virtualAllDivider;
    this.virtualLive = virtualLive;
    this.virtualLiveDivider = virtualLiveDivider;
    this.virtualNotVirtual = virtualNotVirtual;
    this.virtualNotVirtualDivider = virtualNotVirtualDivider;
    this.virtualVirtual = virtualVirtual;
    this.virtualVirtualDivider = virtualVirtualDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCalendarEventVirtualFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters are not resolved against a container,
    // and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCalendarEventVirtualFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root itself. When attachToParent is true,
    // parent must be non-null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_calendar_event_virtual_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCalendarEventVirtualFilterBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still naming that lookup, and the code after the block
    // turns it into the exception message.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Each option and its divider are searched back to back, so a missing divider is reported
      // before the next option is looked up.
      id = R.id.virtual_all;
      RadioButton virtualAll = ViewBindings.findChildViewById(rootView, id);
      if (virtualAll == null) {
        break missingId;
      }

      id = R.id.virtual_all_divider;
      View virtualAllDivider = ViewBindings.findChildViewById(rootView, id);
      if (virtualAllDivider == null) {
        break missingId;
      }

      id = R.id.virtual_live;
      RadioButton virtualLive = ViewBindings.findChildViewById(rootView, id);
      if (virtualLive == null) {
        break missingId;
      }

      id = R.id.virtual_live_divider;
      View virtualLiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (virtualLiveDivider == null) {
        break missingId;
      }

      id = R.id.virtual_not_virtual;
      RadioButton virtualNotVirtual = ViewBindings.findChildViewById(rootView, id);
      if (virtualNotVirtual == null) {
        break missingId;
      }

      id = R.id.virtual_not_virtual_divider;
      View virtualNotVirtualDivider = ViewBindings.findChildViewById(rootView, id);
      if (virtualNotVirtualDivider == null) {
        break missingId;
      }

      id = R.id.virtual_virtual;
      RadioButton virtualVirtual = ViewBindings.findChildViewById(rootView, id);
      if (virtualVirtual == null) {
        break missingId;
      }

      id = R.id.virtual_virtual_divider;
      View virtualVirtualDivider = ViewBindings.findChildViewById(rootView, id);
      if (virtualVirtualDivider == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException only
      // after all nine lookups pass.
      return new ActivitySelectCalendarEventVirtualFilterBinding((LinearLayout) rootView, toolbar,
          virtualAll, virtualAllDivider, virtualLive, virtualLiveDivider, virtualNotVirtual,
          virtualNotVirtualDivider, virtualVirtual, virtualVirtualDivider);
    }
    // For example, a missing virtual_live_divider produces a message ending in
    // id/virtual_live_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
