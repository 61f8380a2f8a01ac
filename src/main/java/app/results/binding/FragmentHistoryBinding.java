/*
 * View binding for the history fragment layout: a root LinearLayout holding an activity container,
 * a section header, and an included result item that is bound through its own ResultItemBinding.
 * bind checks each required child in order and throws, naming the first one that is absent.
 * getRoot returns the root, which is also stored as parentLayout.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout historyActivity;

  @NonNull
  public final ResultItemBinding historyNoActivity;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final SectionHeaderView sectionHeader;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyActivity, @NonNull ResultItemBinding historyNoActivity,
      @NonNull LinearLayout parentLayout, @NonNull SectionHeaderView sectionHeader) {
    this.rootView = rootView;
    this.historyActivity = historyActivity;
    this.historyNoActivity = historyNoActivity;
    this.parentLayout = parentLayout;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This file's only inflate takes a parent. Passing false and adding the root by hand keeps bind
   * working on the layout root. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.history_activity;
      LinearLayout historyActivity = ViewBindings.findChildViewById(rootView, id);
      if (historyActivity == null) {
        break missingId;
      }

      id = R.id.history_no_activity;
      // This only checks that the included view is present; ResultItemBinding.bind on the next
      // line resolves its contents.
      View historyNoActivity = ViewBindings.findChildViewById(rootView, id);
      if (historyNoActivity == null) {
        break missingId;
      }
      ResultItemBinding binding_historyNoActivity = ResultItemBinding.bind(historyNoActivity);

      // The root itself, cast rather than looked up; a root of another type throws
      // ClassCastException.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.sectionHistoryHeader;
      SectionHeaderView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, historyActivity,
          binding_historyNoActivity, parentLayout, sectionHeader);
    }
    // Converts the id left in id to its resource name. For example, an absent section header gives
    // a message naming that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
