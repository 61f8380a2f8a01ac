/*
 * Binds the activity_race_result screen: a RecyclerView list and an included toolbar layout under
 * a LinearLayout root. The one-argument inflate suits a screen that uses the root as its whole
 * content, with no parent. bind resolves both children and wraps the toolbar's subtree in its own
 * nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;

public final class RaceResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView raceList;

  @NonNull
  public final ToolbarBinding toolbar;

  private RaceResultBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView raceList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.raceList = raceList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters come from a container. attachToParent must stay false
    // here, because the next overload would otherwise call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_race_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.race_list;
      RecyclerView raceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (raceList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout, so it is fetched as a plain View. A missing toolbar is
      // reported by this ID before ToolbarBinding.bind ever runs on its subtree.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new RaceResultBinding((LinearLayout) rootView, raceList, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
