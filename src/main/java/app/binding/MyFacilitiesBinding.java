/*
 * Binds the facilities list layout: an around-me button, a swipe-to-refresh container, the club
 * list and a toolbar, with the root exposed a second time as contentLayout. inflate expands the
 * layout and passes its root to bind. bind resolves ids that differ from the field names and
 * throws on the first one that is missing.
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
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public final class MyFacilitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton aroundMeButton;

  /**
   * Holds the same object as rootView, typed as RelativeLayout, so callers can reach the root
   * through a public field.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView clubList;

  @NonNull
  public final Toolbar toolbar;

  private MyFacilitiesBinding(@NonNull RelativeLayout rootView, @NonNull RoundButton aroundMeButton,
      @NonNull RelativeLayout contentLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView clubList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aroundMeButton = aroundMeButton;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.clubList = clubList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_facilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFacilitiesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Field names do not match ids here: aroundMeButton comes from buttonAroundMe, swipeRefresh
      // from loadingChangeClub, clubList from recyclerChangeClub and toolbar from
      // toolbarChangeClub, so renaming one side needs the other checked.
      id = R.id.buttonAroundMe;
      RoundButton aroundMeButton = ViewBindings.findChildViewById(rootView, id);
      if (aroundMeButton == null) {
        break missingId;
      }

      // This cast runs after the first lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException before the remaining ids are checked, with no id-based message.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.loadingChangeClub;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerChangeClub;
      RecyclerView clubList = ViewBindings.findChildViewById(rootView, id);
      if (clubList == null) {
        break missingId;
      }

      id = R.id.toolbarChangeClub;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MyFacilitiesBinding((RelativeLayout) rootView, aroundMeButton, contentLayout,
          swipeRefresh, clubList, toolbar);
    }
    // The message follows the id, not the field, so a missing swipeRefresh is reported as
    // loadingChangeClub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
