/*
 * Binds the third-party lifestyle fragment layout: a LinearLayout root that also serves as the
 * container field, a frame for partner apps and a recycler view. inflate builds the layout
 * detached, optionally attaches it, then calls bind. bind casts the root and looks up the two
 * children, throwing a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;

@SuppressWarnings("PMD")
public final class ThirdPartiesLifestyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout partnerAppsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ThirdPartiesLifestyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout partnerAppsContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.partnerAppsContainer = partnerAppsContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartiesLifestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params at inflation; attaching happens through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_third_parties_lifestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartiesLifestyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked; no break can happen before id is first
      // assigned.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.partner_apps_container;
      FrameLayout partnerAppsContainer = ViewBindings.findChildViewById(rootView, id);
      if (partnerAppsContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ThirdPartiesLifestyleBinding((LinearLayout) rootView, container,
          partnerAppsContainer, recyclerView);
    }
    // id here is partner_apps_container or recycler_view, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
