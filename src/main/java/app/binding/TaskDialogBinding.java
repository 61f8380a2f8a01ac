/*
 * Gathers the task dialog's text views, staff image, dividers, close area and action button into
 * one object whose fields are all non-null. Both inflate overloads create the layout detached,
 * optionally add it to a parent, and hand it to bind. bind checks thirteen ids in a fixed order.
 * At the first absent one it throws a NullPointerException naming that id, so no partial binding
 * is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import com.solnotor.sdk.theme.widget.SolnotorView;

// Binding for the task dialog layout. The root is a SolnotorLinearLayout.
public final class TaskDialogBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as the root layout class rather
   * than as plain View.
   */
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorButton actionButton;

  @NonNull
  public final SolnotorRelativeLayout closeArea;

  @NonNull
  public final SolnotorView dividerDown;

  @NonNull
  public final SolnotorView dividerUp;

  @NonNull
  public final SolnotorTextView taskDate;

  @NonNull
  public final SolnotorTextView taskFacility;

  @NonNull
  public final SolnotorTextView taskHours;

  @NonNull
  public final SolnotorTextView taskName;

  @NonNull
  public final SolnotorTextView taskNotes;

  @NonNull
  public final SolnotorTextView taskNotesTitle;

  @NonNull
  public final CircleImageView taskStaffImage;

  @NonNull
  public final SolnotorTextView taskTitle;

  @NonNull
  public final SolnotorTextView taskTrainer;

  /**
   * Private, so bind is the only builder, and every field it fills has passed a null check.
   */
  private TaskDialogBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorButton actionButton, @NonNull SolnotorRelativeLayout closeArea,
      @NonNull SolnotorView dividerDown, @NonNull SolnotorView dividerUp,
      @NonNull SolnotorTextView taskDate, @NonNull SolnotorTextView taskFacility,
      @NonNull SolnotorTextView taskHours, @NonNull SolnotorTextView taskName,
      @NonNull SolnotorTextView taskNotes, @NonNull SolnotorTextView taskNotesTitle,
      @NonNull CircleImageView taskStaffImage, @NonNull SolnotorTextView taskTitle,
      @NonNull SolnotorTextView taskTrainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeArea = closeArea;
    this.dividerDown = dividerDown;
    this.dividerUp = dividerUp;
    this.taskDate = taskDate;
    this.taskFacility = taskFacility;
    this.taskHours = taskHours;
    this.taskName = taskName;
    this.taskNotes = taskNotes;
    this.taskNotesTitle = taskNotesTitle;
    this.taskStaffImage = taskStaffImage;
    this.taskTitle = taskTitle;
    this.taskTrainer = taskTrainer;
  }

  /**
   * The covariant return type lets callers use the root layout's own methods without casting.
   */
  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns this layout's root, which bind needs; attaching
    // is done on the next line instead.
    View root = inflater.inflate(R.layout.dialog_task, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the error below.
    int id;
    missingId: {
      // The action button is looked up under R.id.button; several field names here differ from
      // their layout ids.
      id = R.id.button;
      SolnotorButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeArea;
      SolnotorRelativeLayout closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      // The divider fields take the dividerImageDown and dividerImageUp ids.
      id = R.id.dividerImageDown;
      SolnotorView dividerDown = ViewBindings.findChildViewById(rootView, id);
      if (dividerDown == null) {
        break missingId;
      }

      id = R.id.dividerImageUp;
      SolnotorView dividerUp = ViewBindings.findChildViewById(rootView, id);
      if (dividerUp == null) {
        break missingId;
      }

      id = R.id.taskDate;
      SolnotorTextView taskDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDate == null) {
        break missingId;
      }

      id = R.id.taskFacility;
      SolnotorTextView taskFacility = ViewBindings.findChildViewById(rootView, id);
      if (taskFacility == null) {
        break missingId;
      }

      id = R.id.taskHours;
      SolnotorTextView taskHours = ViewBindings.findChildViewById(rootView, id);
      if (taskHours == null) {
        break missingId;
      }

      id = R.id.taskName;
      SolnotorTextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskNotes;
      SolnotorTextView taskNotes = ViewBindings.findChildViewById(rootView, id);
      if (taskNotes == null) {
        break missingId;
      }

      id = R.id.taskNotesTitle;
      SolnotorTextView taskNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskNotesTitle == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast on assignment, so a view of another class
      // under this id fails here with ClassCastException rather than a null check.
      id = R.id.taskStaffImage;
      CircleImageView taskStaffImage = ViewBindings.findChildViewById(rootView, id);
      if (taskStaffImage == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      SolnotorTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.taskTrainer;
      SolnotorTextView taskTrainer = ViewBindings.findChildViewById(rootView, id);
      if (taskTrainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. A root that is not a
      // SolnotorLinearLayout fails here with ClassCastException, after the children were already
      // found.
      return new TaskDialogBinding((SolnotorLinearLayout) rootView, actionButton, closeArea,
          dividerDown, dividerUp, taskDate, taskFacility, taskHours, taskName, taskNotes,
          taskNotesTitle, taskStaffImage, taskTitle, taskTrainer);
    }
    // id is left at the first failed lookup; for example, a missing notes view reports
    // R.id.taskNotes, and the four later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
