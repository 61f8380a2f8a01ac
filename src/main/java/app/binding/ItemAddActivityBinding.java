/*
 * Binds one add-activity row: a title, a unit label and an editable value field inside a
 * LinearLayout root. inflate creates the row detached, optionally adds it to the parent, and
 * passes it to bind. bind finds the three children by id in order and throws a
 * NullPointerException naming the first missing one.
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
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

@SuppressWarnings("PMD")
public final class ItemAddActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final MyWellnessTextView unitText;

  @NonNull
  public final MyWellnessEditText valueInput;

  private ItemAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MyWellnessTextView titleText, @NonNull MyWellnessTextView unitText,
      @NonNull MyWellnessEditText valueInput) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueInput = valueInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddActivityBinding bind(@NonNull View rootView) {
    int id;
    // With textTitle present but textUnit missing, the break leaves id equal to R.id.textUnit, and
    // that name goes into the exception.
    missingId: {
      id = R.id.textTitle;
      MyWellnessTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textUnit;
      MyWellnessTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.textValue;
      MyWellnessEditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException instead
      // of producing a binding.
      return new ItemAddActivityBinding((LinearLayout) rootView, titleText, unitText, valueInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
