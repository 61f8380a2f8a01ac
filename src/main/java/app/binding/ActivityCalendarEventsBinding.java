/*
 * Gives typed access to the activity_calendar_events layout: the content area, a loading view, a
 * points text, tabs, a toolbar and a view pager. Both inflate overloads end in bind. bind checks
 * the five looked-up children in the order they are written and reports the first one that is
 * missing. It reuses the root LinearLayout for one field instead of looking it up. The layout's
 * top view must be a LinearLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ActivityCalendarEventsBinding implements ViewBinding {
  private final LinearLayout root;

  public final LinearLayout content;

  public final LinearLayout contentLayout;

  public final MyWellnessLoadingView loadingView;

  public final SolnotorTextView ptsDayValue;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  private ActivityCalendarEventsBinding(LinearLayout root, LinearLayout content,
      LinearLayout contentLayout, MyWellnessLoadingView loadingView,
      SolnotorTextView ptsDayValue, TabLayout tabs, Toolbar toolbar, ViewPager viewPager) {
    this.root = root;
    this.content = content;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.ptsDayValue = ptsDayValue;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and attaches nothing. Without a parent, LayoutInflater does not build
   * layout params from the root's XML attributes.
   */
  public static ActivityCalendarEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCalendarEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_events, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCalendarEventsBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path with `id` set to the view that was not
    // found. Later views are not checked once one fails.
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // contentLayout is the root view itself, not a child lookup. It can never be missing, and it
      // is the same object as the private root field.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pts_day_value;
      SolnotorTextView ptsDayValue = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (ptsDayValue == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ID is R.id.viewpager, spelled differently from the field name viewPager. Renaming
      // either one needs care.
      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityCalendarEventsBinding((LinearLayout) rootView, content, contentLayout,
          loadingView, ptsDayValue, tabs, toolbar, viewPager);
    }
    // Builds a readable name for the missing ID and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
