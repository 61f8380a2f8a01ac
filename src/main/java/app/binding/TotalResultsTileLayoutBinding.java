/*
 * Binds the views of one result tile: an icon, title, unit and value texts, and the container
 * around the value. inflate builds the tile and hands its root to bind. bind looks up the five
 * children by id in a fixed order, then returns the binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Views of one total-results tile; the root must be a SolnotorLinearLayout. Field names drop the
 * prefixes of their ids, for example icon is imageIcon and title is textTitle.
 */
public final class TotalResultsTileLayoutBinding implements ViewBinding {
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorImageView icon;

  @NonNull
  public final SolnotorTextView title;

  @NonNull
  public final SolnotorTextView unit;

  @NonNull
  public final SolnotorTextView value;

  /**
   * Found under value_container, the only id here without the image or text prefix.
   */
  @NonNull
  public final LinearLayout valueContainer;

  private TotalResultsTileLayoutBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorImageView icon, @NonNull SolnotorTextView title,
      @NonNull SolnotorTextView unit, @NonNull SolnotorTextView value,
      @NonNull LinearLayout valueContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.unit = unit;
    this.value = value;
    this.valueContainer = valueContainer;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalResultsTileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tile with no parent, so its root's layout attributes are not resolved against a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalResultsTileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater; attaching is done only by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.total_results_tile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalResultsTileLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // For example, if textUnit is missing, icon and title are found first, id is R.id.textUnit
    // when the block is left, and the message names that resource.
    missingId: {
      id = R.id.imageIcon;
      SolnotorImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textTitle;
      SolnotorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.textUnit;
      SolnotorTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.textValue;
      SolnotorTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_container;
      LinearLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      // A root that is not a SolnotorLinearLayout fails here, after all lookups succeed.
      return new TotalResultsTileLayoutBinding((SolnotorLinearLayout) rootView, icon, title, unit,
          value, valueContainer);
    }
    // getResourceName needs the id to exist in the root's resources; otherwise it throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
