/*
 * Turns one inflated form layout into a typed holder: the root plus thirteen views found by id.
 * inflate creates the view tree and delegates to bind, and bind can also be called on a root that
 * was built elsewhere. bind checks the ids in alphabetical order and returns an instance only when
 * every one is found; otherwise it throws and names the first absent id. Nothing else is computed,
 * so the object only carries references from bind to the code that fills and reads the form.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorEditText;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextInputEditText;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Holds the views of fragment_dialog_lead_generation: thirteen required children under a
 * SolnotorLinearLayout root. The fields are public and final, so callers read the views directly
 * instead of repeating lookups.
 */
public final class LeadGenerationDialogBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to SolnotorLinearLayout; getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final SolnotorLinearLayout rootView;

  /**
   * close and closeArea are separate views with separate ids, so a click listener set on one does
   * not cover the other.
   */
  @NonNull
  public final SolnotorImageView close;

  @NonNull
  public final SolnotorRelativeLayout closeArea;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final SolnotorTextInputEditText country;

  @NonNull
  public final SolnotorTextInputEditText email;

  @NonNull
  public final SolnotorTextView formDesc;

  @NonNull
  public final SolnotorTextInputEditText fullName;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  /**
   * A SwitchCompat, so its on or off state is read from this field directly rather than from a
   * text value like the other inputs.
   */
  @NonNull
  public final SwitchCompat marketing;

  /**
   * Declared as SolnotorEditText, while country, email, fullName and phone are
   * SolnotorTextInputEditText, so code that handles the text fields together must account for the
   * two declared types.
   */
  @NonNull
  public final SolnotorEditText note;

  @NonNull
  public final SolnotorTextInputEditText phone;

  @NonNull
  public final SolnotorButton send;

  /**
   * Has the same declared type as the root but is a separate child found by R.id.successLayout,
   * not the root itself.
   */
  @NonNull
  public final SolnotorLinearLayout successLayout;

  /**
   * Private; the argument order must match the call in bind, because several neighbouring
   * parameters share a type and swapping them would still compile.
   */
  private LeadGenerationDialogBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorImageView close, @NonNull SolnotorRelativeLayout closeArea,
      @NonNull NestedScrollView container, @NonNull SolnotorTextInputEditText country,
      @NonNull SolnotorTextInputEditText email, @NonNull SolnotorTextView formDesc,
      @NonNull SolnotorTextInputEditText fullName, @NonNull MyWellnessLoadingView loadingView,
      @NonNull SwitchCompat marketing, @NonNull SolnotorEditText note,
      @NonNull SolnotorTextInputEditText phone, @NonNull SolnotorButton send,
      @NonNull SolnotorLinearLayout successLayout) {
    this.rootView = rootView;
    this.close = close;
    this.closeArea = closeArea;
    this.container = container;
    this.country = country;
    this.email = email;
    this.formDesc = formDesc;
    this.fullName = fullName;
    this.loadingView = loadingView;
    this.marketing = marketing;
    this.note = note;
    this.phone = phone;
    this.send = send;
    this.successLayout = successLayout;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadGenerationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies the root's layout parameters;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_dialog_lead_generation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadGenerationDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks out of the
    // block, id names exactly that view for the message below.
    missingId: {
      id = R.id.close;
      SolnotorImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeArea;
      SolnotorRelativeLayout closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.country;
      SolnotorTextInputEditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.email;
      SolnotorTextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.formDesc;
      SolnotorTextView formDesc = ViewBindings.findChildViewById(rootView, id);
      if (formDesc == null) {
        break missingId;
      }

      id = R.id.fullName;
      SolnotorTextInputEditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.marketing;
      SwitchCompat marketing = ViewBindings.findChildViewById(rootView, id);
      if (marketing == null) {
        break missingId;
      }

      id = R.id.note;
      SolnotorEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.phone;
      SolnotorTextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.send;
      SolnotorButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.successLayout;
      SolnotorLinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      // The cast to SolnotorLinearLayout runs only after all thirteen lookups pass; a root of
      // another type then throws ClassCastException rather than the missing-view error.
      return new LeadGenerationDialogBinding((SolnotorLinearLayout) rootView, close, closeArea,
          container, country, email, formDesc, fullName, loadingView, marketing, note, phone, send,
          successLayout);
    }
    // Example: if close, closeArea and container are found but country is missing, id holds
    // R.id.country and the message ends with id/country; email and the eight views after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
