/*
 * View binding for the user feedback screen, holding a content container, a feedback edit text, a
 * loading view, a topic spinner and a nested toolbar binding. inflate builds the tree and
 * delegates to bind, which resolves the five children in order and throws a NullPointerException
 * naming the first id not found. The toolbar is handled differently from the others: it is found
 * as a plain view and wrapped by ToolbarBinding.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserFeedbackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout content;

  public final MyWellnessEditText feedback;

  public final MyWellnessLoadingView loadingView;

  /**
   * A nested binding for the included toolbar layout rather than a view; the toolbar's root and
   * children are reached through this object.
   */
  public final ToolbarBinding toolbar;

  public final Spinner topic;

  private UserFeedbackBinding(LinearLayout rootView, LinearLayout content, MyWellnessEditText feedback,
      MyWellnessLoadingView loadingView, ToolbarBinding toolbar, Spinner topic) {
    this.rootView = rootView;
    this.content = content;
    this.feedback = feedback;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.topic = topic;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserFeedbackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback;
      MyWellnessEditText feedback = ViewBindings.findChildViewById(rootView, R.id.feedback);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is only passed on to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Created before topic is checked, so if topic is missing this nested binding is built and
      // then discarded when the exception is thrown.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.topic;
      Spinner topic = ViewBindings.findChildViewById(rootView, R.id.topic);
      if (topic == null) {
        break missingId;
      }

      return new UserFeedbackBinding((LinearLayout) rootView, content, feedback, loadingView,
          binding_toolbar, topic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
