/*
 * Binds the fragment_tg_app_migration_bottom_sheet_dialog layout to typed fields: a redirect
 * button, a close image, a title and description text, and a RelativeLayout under the toolbar id.
 * inflate creates the tree, optionally attaches it, and calls bind. bind looks up five children in
 * order and throws a NullPointerException for the first that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreRedirectBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SolnotorButton btnRedirectToStore;

  public final ImageView imageClose;

  public final SolnotorTextView tgAppDescription;

  public final SolnotorTextView tgAppTitle;

  /**
   * A RelativeLayout rather than a Toolbar widget, so the view with the toolbar id in this layout
   * must be a RelativeLayout or the cast in bind fails.
   */
  public final RelativeLayout toolbar;

  private StoreRedirectBinding(RelativeLayout rootView,
      SolnotorButton btnRedirectToStore, ImageView imageClose,
      SolnotorTextView tgAppDescription, SolnotorTextView tgAppTitle,
      RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnRedirectToStore = btnRedirectToStore;
    this.imageClose = imageClose;
    this.tgAppDescription = tgAppDescription;
    this.tgAppTitle = tgAppTitle;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static StoreRedirectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root; addView follows only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_tg_app_migration_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoreRedirectBinding bind(View rootView) {
    int id;
    // The lookup order is button, close image, description, title, toolbar, and a failure at any
    // step skips all later lookups.
    missingId: {
      // The field drops the View suffix of its id, so a rename in the layout must be matched here.
      id = R.id.btnRedirectToStoreView;
      SolnotorButton btnRedirectToStore = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRedirectToStore == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.tgAppDescription;
      SolnotorTextView tgAppDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (tgAppDescription == null) {
        break missingId;
      }

      id = R.id.tgAppTitle;
      SolnotorTextView tgAppTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (tgAppTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The unchecked cast needs a RelativeLayout root; any other root type throws
      // ClassCastException.
      return new StoreRedirectBinding((RelativeLayout) rootView, btnRedirectToStore, imageClose,
          tgAppDescription, tgAppTitle, toolbar);
    }
    // Only one missing view is ever named, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
