/*
 * Binds the heart-rate device search screen: a header row, message texts, a progress bar, a list
 * and a toolbar. inflate builds R.layout.activity_find_hr_device and passes the root to bind. bind
 * resolves all seven children in field order and then builds the immutable binding, or it throws
 * NullPointerException naming the first missing id. The root must be a RelativeLayout, since bind
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class FindHrDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MyWellnessTextView availableHeader;

  /**
   * Looked up by the id hrmonitor__header, which is written with a double underscore, and typed as
   * a RelativeLayout, so the view in the layout must be of that type.
   */
  @NonNull
  public final RelativeLayout hrMonitorHeader;

  @NonNull
  public final MyWellnessTextView hrMonitorMessage;

  @NonNull
  public final MyWellnessTextView learnMoreHr;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FindHrDeviceBinding(@NonNull RelativeLayout root,
      @NonNull MyWellnessTextView availableHeader, @NonNull RelativeLayout hrMonitorHeader,
      @NonNull MyWellnessTextView hrMonitorMessage, @NonNull MyWellnessTextView learnMoreHr,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.availableHeader = availableHeader;
    this.hrMonitorHeader = hrMonitorHeader;
    this.hrMonitorMessage = hrMonitorMessage;
    this.learnMoreHr = learnMoreHr;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FindHrDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindHrDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_find_hr_device, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null despite the
      // @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindHrDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookups run in field order, so when several ids are missing, the message names the one
      // that comes first in this sequence.
      id = R.id.available_header;
      MyWellnessTextView availableHeader = ViewBindings.findChildViewById(rootView, id);
      if (availableHeader == null) {
        break missingId;
      }

      id = R.id.hrmonitor__header;
      RelativeLayout hrMonitorHeader = ViewBindings.findChildViewById(rootView, id);
      if (hrMonitorHeader == null) {
        break missingId;
      }

      id = R.id.hrmonitor_message;
      MyWellnessTextView hrMonitorMessage = ViewBindings.findChildViewById(rootView, id);
      if (hrMonitorMessage == null) {
        break missingId;
      }

      id = R.id.learn_more_hr;
      MyWellnessTextView learnMoreHr = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreHr == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast after all lookups have succeeded; a root of another type throws
      // ClassCastException instead of a missing-id error.
      return new FindHrDeviceBinding((RelativeLayout) rootView, availableHeader, hrMonitorHeader,
          hrMonitorMessage, learnMoreHr, progressBar, recyclerView, toolbar);
    }
    // getResourceName turns the id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
