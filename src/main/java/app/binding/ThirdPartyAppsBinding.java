/*
 * Gives typed access to the views of the fragment_third_parties_other_apps layout. inflate
 * inflates that layout without attaching, adds it to the parent on request and defers to bind.
 * bind looks up four children in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThirdPartyAppsBinding implements ViewBinding {

  @NonNull public final MyWellnessTextView headerTitleView;

  @NonNull public final MyWellnessTextView noConnectionView;

  @NonNull public final FrameLayout partnerAppsContainer;

  @NonNull public final RecyclerView recyclerView;

  /**
   * The layout root, which getRoot returns; it is cast from the view given to bind.
   */
  @NonNull private final LinearLayout rootView;

  private ThirdPartyAppsBinding(@NonNull LinearLayout rootView,
      @NonNull MyWellnessTextView headerTitleView, @NonNull MyWellnessTextView noConnectionView,
      @NonNull FrameLayout partnerAppsContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerTitleView = headerTitleView;
    this.noConnectionView = noConnectionView;
    this.partnerAppsContainer = partnerAppsContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind works on it; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_third_parties_other_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyAppsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // The header field is found under lifestyle_tracker_header_title; the field name differs
      // from the id, so a search by field name will not find the id.
      id = R.id.lifestyle_tracker_header_title;
      MyWellnessTextView headerTitleView = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitleView == null) {
        break missingId;
      }

      id = R.id.no_connection_warning;
      MyWellnessTextView noConnectionView = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) {
        break missingId;
      }

      id = R.id.partner_apps_container;
      FrameLayout partnerAppsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (partnerAppsContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ThirdPartyAppsBinding((LinearLayout) rootView, headerTitleView, noConnectionView,
          partnerAppsContainer, recyclerView);
    }
    // For example, a layout lacking recycler_view passes the first three checks and reports
    // recycler_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
