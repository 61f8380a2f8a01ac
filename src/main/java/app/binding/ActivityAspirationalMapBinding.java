/*
 * Wraps the aspiration map screen's inflated layout so callers reach its app bar, toolbar, two
 * labels and the aspirations and descriptions views through typed fields instead of repeated id
 * lookups. Both inflate overloads end in bind. bind looks up all six children in a fixed order and
 * either returns a fully populated binding or throws. Every field is final and set only by the
 * private constructor, which only bind calls, so a returned binding never holds a null child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.AspirationsView;
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.DescriptionsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAspirationalMapBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout appBarLayout;

  public final AspirationsView aspirationsView;

  public final DescriptionsView descriptionsView;

  public final MyWellnessTextView textLabel;

  public final MyWellnessTextView textLastUpdate;

  public final Toolbar toolbar;

  private ActivityAspirationalMapBinding(RelativeLayout rootView,
      AppBarLayout appBarLayout, MyWellnessTextView textLabel,
      MyWellnessTextView textLastUpdate, Toolbar toolbar,
      AspirationsView aspirationsView, DescriptionsView descriptionsView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.textLabel = textLabel;
    this.textLastUpdate = textLastUpdate;
    this.toolbar = toolbar;
    this.aspirationsView = aspirationsView;
    this.descriptionsView = descriptionsView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached view: with no parent, the inflater applies no parent-derived layout params
   * and the view is added nowhere.
   */
  public static ActivityAspirationalMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAspirationalMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout's own root rather
    // than the parent; attachment is done by addView afterwards. Passing true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_aspirational_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout at the top of activity_aspirational_map; any other root
   * type throws ClassCastException at the cast, but only after all six children are found.
   */
  public static ActivityAspirationalMapBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.textLabel;
      MyWellnessTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textLastUpdate;
      MyWellnessTextView textLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textLastUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAspirations;
      AspirationsView aspirationsView = ViewBindings.findChildViewById(rootView, id);
      if (aspirationsView == null) {
        break missingId;
      }

      id = R.id.viewDescriptions;
      DescriptionsView descriptionsView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionsView == null) {
        break missingId;
      }

      return new ActivityAspirationalMapBinding((RelativeLayout) rootView, appBarLayout, textLabel,
          textLastUpdate, toolbar, aspirationsView, descriptionsView);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a package:id/name string, for example ending in id/textLabel, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
