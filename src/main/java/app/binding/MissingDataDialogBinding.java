/*
 * Binds the body composition missing-data dialog layout, holding its retake and save buttons and
 * its title and description texts. inflate expands the layout without attaching it, optionally
 * adds it to parent, then calls bind. bind resolves the four ids in order and builds the binding,
 * or throws on the first id that is absent. There is no parent-less inflate overload, so callers
 * choose the parent and flag explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;

public final class MissingDataDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SolnotorButton btnRetakeMeasure;

  @NonNull
  public final SolnotorButton btnSave;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private MissingDataDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SolnotorButton btnRetakeMeasure, @NonNull SolnotorButton btnSave,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnRetakeMeasure = btnRetakeMeasure;
    this.btnSave = btnSave;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; a true attachToParent with
    // a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_body_composition_missing_data_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingDataDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Buttons are checked before the texts, so a layout missing both btnSave and txtTitle
      // reports btnSave.
      id = R.id.btnRetakeMeasure;
      SolnotorButton btnRetakeMeasure = ViewBindings.findChildViewById(rootView, id);
      if (btnRetakeMeasure == null) {
        break missingId;
      }

      id = R.id.btnSave;
      SolnotorButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned views, and only then is the root cast to
      // ConstraintLayout.
      return new MissingDataDialogBinding((ConstraintLayout) rootView, btnRetakeMeasure, btnSave,
          txtDescription, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
