/*
 * Collects the map, search, button, list and tab views of the find-facility map screen into one
 * object whose fields are never null. Two parts of the layout, page loading and toolbar, are found
 * as plain views and wrapped in their own binding types, so callers reach their children through
 * those nested bindings. inflate creates the layout and calls bind. bind runs twelve lookups in a
 * fixed order and throws on the first one missing; only when all succeed is the root cast and the
 * binding built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.support.maps.view.MapWrapperView;
import com.solnotor.sdk.theme.widget.SolnotorEditText;

// Binding for the find-facility map screen. The root is a LinearLayout; the
// page loading view and the toolbar are included layouts with their own
// bindings.
public final class FindFacilityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton followMapButton;

  @NonNull
  public final ImageButton searchMapButton;

  @NonNull
  public final RoundButton searchAreaButton;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout mapSearchContainer;

  @NonNull
  public final SolnotorEditText mapSearchInput;

  @NonNull
  public final MapWrapperView mapView;

  @NonNull
  public final RecyclerView facilityList;

  @NonNull
  public final View fakeMapPlaceholder;

  @NonNull
  public final PageLoadingBinding pageLoading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  private FindFacilityMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton followMapButton, @NonNull ImageButton searchMapButton,
      @NonNull RoundButton searchAreaButton, @NonNull FrameLayout mapContainer,
      @NonNull FrameLayout mapSearchContainer, @NonNull SolnotorEditText mapSearchInput,
      @NonNull MapWrapperView mapView, @NonNull RecyclerView facilityList,
      @NonNull View fakeMapPlaceholder, @NonNull PageLoadingBinding pageLoading,
      @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.followMapButton = followMapButton;
    this.searchMapButton = searchMapButton;
    this.searchAreaButton = searchAreaButton;
    this.mapContainer = mapContainer;
    this.mapSearchContainer = mapSearchContainer;
    this.mapSearchInput = mapSearchInput;
    this.mapView = mapView;
    this.facilityList = facilityList;
    this.fakeMapPlaceholder = fakeMapPlaceholder;
    this.pageLoading = pageLoading;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFacilityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFacilityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so root is the layout's own LinearLayout and not the
    // parent, which is what bind casts.
    View root = inflater.inflate(R.layout.activity_find_facility_map, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFacilityMapBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.btnFacilityMapFollowView;
      ImageButton followMapButton = ViewBindings.findChildViewById(rootView, id);
      if (followMapButton == null) {
        break missingId;
      }

      id = R.id.btnFacilityMapSearchView;
      ImageButton searchMapButton = ViewBindings.findChildViewById(rootView, id);
      if (searchMapButton == null) {
        break missingId;
      }

      id = R.id.btnSearchAreaView;
      RoundButton searchAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (searchAreaButton == null) {
        break missingId;
      }

      id = R.id.facilityMapContainerView;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.facilityMapSearchContainerView;
      FrameLayout mapSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchContainer == null) {
        break missingId;
      }

      id = R.id.facilityMapSearchView;
      SolnotorEditText mapSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchInput == null) {
        break missingId;
      }

      id = R.id.facilityMapView;
      MapWrapperView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.facilityRecyclerView;
      RecyclerView facilityList = ViewBindings.findChildViewById(rootView, id);
      if (facilityList == null) {
        break missingId;
      }

      // Typed as plain View, so this lookup accepts any kind of view as long as the id is present.
      id = R.id.fakeMapPlaceholderView;
      View fakeMapPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fakeMapPlaceholder == null) {
        break missingId;
      }

      // The page-loading part is found as a plain View and kept only long enough to be wrapped on
      // the next step.
      id = R.id.pageLoading;
      View pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }
      // The wrapping runs before the tab layout is looked up, so whatever PageLoadingBinding.bind
      // does happens ahead of that lookup.
      PageLoadingBinding binding_pageLoading = PageLoadingBinding.bind(pageLoading);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same wrapping as for page loading; the toolbar field holds this ToolbarBinding, not the
      // toolbar view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // All twelve children were found; the cast of rootView to LinearLayout is the last step that
      // can fail.
      return new FindFacilityMapBinding((LinearLayout) rootView, followMapButton, searchMapButton,
          searchAreaButton, mapContainer, mapSearchContainer, mapSearchInput, mapView, facilityList,
          fakeMapPlaceholder, binding_pageLoading, tabLayout, binding_toolbar);
    }
    // id is the last value assigned before the break; for example, a missing search input leaves
    // R.id.facilityMapSearchView, so the message names that id, and the map view lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
