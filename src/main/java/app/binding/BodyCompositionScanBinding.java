/*
 * Wraps the inflated body composition scan layout in an object that exposes its animation, weight
 * container and text views as typed fields, so callers skip repeated id lookups. inflate expands
 * the layout and hands the result to bind. bind looks up every required child by id and either
 * builds the binding or throws, naming the first id it could not find. The binding only holds
 * references and neither reads nor changes any view state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnotor.mywellness.fijisportclub.R;

public final class BodyCompositionScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout llWeightContainer;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWeightUm;

  @NonNull
  public final TextView txtWeightValue;

  private BodyCompositionScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout llWeightContainer,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle, @NonNull TextView txtWeightUm,
      @NonNull TextView txtWeightValue) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.llWeightContainer = llWeightContainer;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.txtWeightUm = txtWeightUm;
    this.txtWeightValue = txtWeightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top-level view, the one a fragment or container shows; it is the same
    // object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static BodyCompositionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_body_composition_scan, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyCompositionScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both txtTitle and txtWeightUm are absent, only
      // txtTitle's name ends up in the exception.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.llWeightContainer;
      LinearLayout llWeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWeightContainer == null) {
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

      id = R.id.txtWeightUm;
      TextView txtWeightUm = ViewBindings.findChildViewById(rootView, id);
      if (txtWeightUm == null) {
        break missingId;
      }

      id = R.id.txtWeightValue;
      TextView txtWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (txtWeightValue == null) {
        break missingId;
      }

      return new BodyCompositionScanBinding((ConstraintLayout) rootView, animationView,
          llWeightContainer, txtDescription, txtTitle, txtWeightUm, txtWeightValue);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
