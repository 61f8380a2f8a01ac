/*
 * Binds the equipment-availabilities screen layout, exposing its list, pull-to-refresh wrapper,
 * toolbar and info text as typed fields. A caller inflates through either inflate overload, both
 * of which end in bind, or calls bind on an existing root. bind requires all four children and a
 * RelativeLayout root. The first missing child ends the lookup with a NullPointerException naming
 * its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

@SuppressWarnings("PMD")
public final class EquipmentAvailabilitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyWellnessTextView infoText;

  private EquipmentAvailabilitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull MyWellnessTextView infoText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentAvailabilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and never added to anything, so the caller attaches
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentAvailabilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation; it is done below by addView only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_equipment_availabilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentAvailabilitiesBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order recycler view, refresh layout, toolbar, info text; a break
    // leaves id on the first one that was absent.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_update_info;
      MyWellnessTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast throws ClassCastException
      // if the layout root is another type.
      return new EquipmentAvailabilitiesBinding((RelativeLayout) rootView, recyclerView,
          swipeRefresh, toolbar, infoText);
    }
    // Resolves the failed id to its resource name so the message names the exact view, for example
    // the toolbar when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
