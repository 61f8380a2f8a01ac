/*
 * Binds the flash_bar_view layout to typed fields. inflate builds the tree, and bind resolves six
 * child views by ID before constructing the binding. The root LinearLayout is exposed twice: as
 * the private root returned by getRoot, and as rootContainer. A missing child stops bind with a
 * NullPointerException naming the first absent ID, checked in the order fbContent, fbIcon,
 * fbIconBig, fbMessage, fbPrimaryAction, fbTitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlashBarViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout fbContent;

  public final ImageView fbIcon;

  public final ImageView fbIconBig;

  public final MyWellnessTextView fbMessage;

  public final RoundButton fbPrimaryAction;

  /**
   * Same object as rootView. bind takes it by casting the root rather than by searching, because
   * the lookups only cover the root's descendants.
   */
  public final LinearLayout rootContainer;

  public final MyWellnessTextView fbTitle;

  private FlashBarViewBinding(LinearLayout rootView, LinearLayout fbContent, ImageView fbIcon,
      ImageView fbIconBig, MyWellnessTextView fbMessage, RoundButton fbPrimaryAction,
      LinearLayout rootContainer, MyWellnessTextView fbTitle) {
    this.rootView = rootView;
    this.fbContent = fbContent;
    this.fbIcon = fbIcon;
    this.fbIconBig = fbIconBig;
    this.fbMessage = fbMessage;
    this.fbPrimaryAction = fbPrimaryAction;
    this.rootContainer = rootContainer;
    this.fbTitle = fbTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and without parent layout params.
   */
  public static FlashBarViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlashBarViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. parent, if given, only
    // supplies layout params until the root is added manually below.
    View root = inflater.inflate(R.layout.flash_bar_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlashBarViewBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // The labeled block lets every failed lookup share one throw, and the id left behind is the
    // one that failed. Example: if fbMessage is missing, the fbContent, fbIcon and fbIconBig
    // lookups pass, and the message names fbMessage.
    missingId: {
      id = R.id.fbContent;
      // Searches descendants of rootView only. A matching ID on a view of another class fails the
      // cast with ClassCastException, not the missing-view error.
      LinearLayout fbContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fbContent == null) {
        break missingId;
      }

      id = R.id.fbIcon;
      ImageView fbIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fbIcon == null) {
        break missingId;
      }

      id = R.id.fbIconBig;
      ImageView fbIconBig = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fbIconBig == null) {
        break missingId;
      }

      id = R.id.fbMessage;
      MyWellnessTextView fbMessage = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (fbMessage == null) {
        break missingId;
      }

      id = R.id.fbPrimaryAction;
      RoundButton fbPrimaryAction = (RoundButton) ViewBindings.findChildViewById(rootView, id);
      if (fbPrimaryAction == null) {
        break missingId;
      }

      // Cast without a null check because it is the argument itself. A root that is not a
      // LinearLayout throws ClassCastException here, before fbTitle is ever checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.fbTitle;
      MyWellnessTextView fbTitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (fbTitle == null) {
        break missingId;
      }

      // rootView is cast again, so rootView and rootContainer hold the same object.
      return new FlashBarViewBinding((LinearLayout) rootView, fbContent, fbIcon, fbIconBig,
          fbMessage, fbPrimaryAction, rootContainer, fbTitle);
    }
    // Turns the failing ID back into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
