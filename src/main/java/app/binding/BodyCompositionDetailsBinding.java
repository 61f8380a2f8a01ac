/*
 * Binds the views of a body-composition details screen to typed fields. inflate creates the
 * fragment_body_composition_details view tree without attaching it, adds it to the parent when
 * asked, and hands the root to bind. bind looks up three required children by ID and casts the
 * root to ConstraintLayout. It stops at the first child it cannot find and throws a
 * NullPointerException naming that resource, so no binding is built with a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;

public final class BodyCompositionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SolnotorButton btnShowPassport;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private BodyCompositionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SolnotorButton btnShowPassport, @NonNull MyWellnessLoadingView loadingView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnShowPassport = btnShowPassport;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyCompositionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root, which bind needs; with true
    // it would return the parent instead, so the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_body_composition_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyCompositionDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // Each null check breaks out to the single error path after this block; the return at its end
    // is the only normal exit.
    missingId: {
      id = R.id.btnShowPassport;
      SolnotorButton btnShowPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassport == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // lookups have passed.
      return new BodyCompositionDetailsBinding((ConstraintLayout) rootView, btnShowPassport,
          loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
