/*
 * Binds the claims screen layout and holds its views as typed fields: a send button, a feedback
 * text field, an icon, title and selection labels, a topic row and an included toolbar. The
 * no-parent inflate forwards to the three-argument form, which inflates the layout and passes the
 * root to bind. bind checks each required id in turn and wraps the toolbar child in its own
 * ToolbarBinding. It throws on the first id that resolves to no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorEditText;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ClaimsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolnotorButton buttonSend;

  @NonNull
  public final SolnotorEditText editFeedback;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final View separatorTopic;

  @NonNull
  public final SolnotorTextView textSelection;

  @NonNull
  public final SolnotorTextView textTitle;

  /**
   * The toolbar is an included layout, so it is exposed as a nested binding rather than a plain
   * view, and its children are reached through that object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout topic;

  private ClaimsBinding(@NonNull LinearLayout rootView, @NonNull SolnotorButton buttonSend,
      @NonNull SolnotorEditText editFeedback, @NonNull ImageView imageIcon,
      @NonNull RelativeLayout layoutText, @NonNull View separatorTopic,
      @NonNull SolnotorTextView textSelection, @NonNull SolnotorTextView textTitle,
      @NonNull ToolbarBinding toolbar, @NonNull RelativeLayout topic) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editFeedback = editFeedback;
    this.imageIcon = imageIcon;
    this.layoutText = layoutText;
    this.separatorTopic = separatorTopic;
    this.textSelection = textSelection;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.topic = topic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the layout gets no parent layout params and is returned
    // detached; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the returned view the layout root. When attachToParent is true the
    // root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_claims, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonSend;
      SolnotorButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editFeedback;
      SolnotorEditText editFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layoutText;
      RelativeLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.separatorTopic;
      View separatorTopic = ViewBindings.findChildViewById(rootView, id);
      if (separatorTopic == null) {
        break missingId;
      }

      id = R.id.textSelection;
      SolnotorTextView textSelection = ViewBindings.findChildViewById(rootView, id);
      if (textSelection == null) {
        break missingId;
      }

      id = R.id.textTitle;
      SolnotorTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because its binding class, not this one, knows the
      // view types inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before topic is looked up, so any exception it throws for its own
      // children surfaces ahead of a missing topic.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.topic;
      RelativeLayout topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // Every reference is stored in a final field here and the binding never queries the tree
      // again, so views swapped into the tree later are not reflected.
      return new ClaimsBinding((LinearLayout) rootView, buttonSend, editFeedback, imageIcon,
          layoutText, separatorTopic, textSelection, textTitle, binding_toolbar, topic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
