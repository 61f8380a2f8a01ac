/*
 * Wraps the horizontal credit-list item layout, whose FrameLayout root holds a single
 * RecyclerView. inflate creates the layout detached, adds it to the parent only on request, and
 * then calls bind. bind finds the list by id or throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;

// Binding for the horizontal credit-available list item. Root is a
// FrameLayout containing the credit-available RecyclerView.
public final class CreditAvailableListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView creditAvailableList;

  private CreditAvailableListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView creditAvailableList) {
    this.rootView = rootView;
    this.creditAvailableList = creditAvailableList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditAvailableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the inflater size the root with the parent's
    // layout params, even when attachToParent is false.
    View root = inflater.inflate(R.layout.item_credit_available_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditAvailableListBinding bind(@NonNull View rootView) {
    // The lookup stores its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      id = R.id.creditAvailableRecyclerView;
      RecyclerView creditAvailableList = ViewBindings.findChildViewById(rootView, id);
      if (creditAvailableList == null) {
        break missingId;
      }

      // Reached only when the list was found; the root cast to FrameLayout comes after that
      // lookup.
      return new CreditAvailableListBinding((FrameLayout) rootView, creditAvailableList);
    }
    // With a single lookup, id here is always R.id.creditAvailableRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
