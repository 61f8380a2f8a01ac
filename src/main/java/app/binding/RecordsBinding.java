/*
 * Binds the records screen: a toolbar, a tab strip and a view pager under a LinearLayout root.
 * inflate builds R.layout.activity_records and passes the root to bind. bind resolves the three
 * children and builds the immutable binding, or it throws NullPointerException naming the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.fijisportclub.R;

public final class RecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager pagerRecords;

  @NonNull
  public final TabLayout tabsRecords;

  @NonNull
  public final Toolbar toolbarRecords;

  private RecordsBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull ViewPager pagerRecords, @NonNull TabLayout tabsRecords,
      @NonNull Toolbar toolbarRecords) {
    this.root = root;
    this.container = container;
    this.pagerRecords = pagerRecords;
    this.tabsRecords = tabsRecords;
    this.toolbarRecords = toolbarRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_records, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked; no break can happen before id is first
      // assigned below.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pagerRecords;
      ViewPager pagerRecords = ViewBindings.findChildViewById(rootView, id);
      if (pagerRecords == null) {
        break missingId;
      }

      id = R.id.tabsRecords;
      TabLayout tabsRecords = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecords == null) {
        break missingId;
      }

      id = R.id.toolbarRecords;
      Toolbar toolbarRecords = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRecords == null) {
        break missingId;
      }

      // The root is cast again for the root field, so container and root refer to the same view.
      return new RecordsBinding((LinearLayout) rootView, container, pagerRecords, tabsRecords,
          toolbarRecords);
    }
    // id holds the lookup that failed, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
