/*
 * Binds the coach screen layout. The inflate overloads build the view tree from
 * R.layout.activity_coach and pass its root to bind, which looks up nine required descendants by
 * ID and stores them in final public fields next to the CoordinatorLayout root. Callers either use
 * an inflate overload or call bind on a tree they inflated themselves. Lookups run in a fixed
 * order and stop at the first absent ID, which is reported by its resource name in a
 * NullPointerException. Once construction succeeds, every field is non-null for the life of the
 * object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.support.view.CircleImageView;

/**
 * Holds only view references captured once at bind time; every field is final, so a view swapped
 * into the tree later is never picked up here.
 */
public final class ActivityCoachBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, so callers get the CoordinatorLayout type without
   * casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutProfileOther;

  @NonNull
  public final MyWellnessTextView textProfileSubtitle;

  @NonNull
  public final MyWellnessTextView textProfileTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup has found a view.
   */
  private ActivityCoachBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CircleImageView imageProfile,
      @NonNull ImageView imageRight, @NonNull RelativeLayout layoutPrivacy,
      @NonNull LinearLayout layoutProfileOther, @NonNull MyWellnessTextView textProfileSubtitle,
      @NonNull MyWellnessTextView textProfileTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.imageProfile = imageProfile;
    this.imageRight = imageRight;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutProfileOther = layoutProfileOther;
    this.textProfileSubtitle = textProfileSubtitle;
    this.textProfileTitle = textProfileTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so bind always
    // receives the inflated root rather than the parent. When attachToParent is true, parent must
    // be non-null, or the addView call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoachBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path. id
    // always holds the ID of the last lookup tried, so the message names that one. Example: if
    // appBar and toolbar are both absent, the search stops at appBar and only appBar is reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      CircleImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      RelativeLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutProfileOther;
      LinearLayout layoutProfileOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileOther == null) {
        break missingId;
      }

      id = R.id.textProfileSubtitle;
      MyWellnessTextView textProfileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.textProfileTitle;
      MyWellnessTextView textProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProfileTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CoordinatorLayout; any other root type
      // throws ClassCastException, and only after all nine lookups pass.
      return new ActivityCoachBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          imageProfile, imageRight, layoutPrivacy, layoutProfileOther, textProfileSubtitle,
          textProfileTitle, toolbar);
    }
    // getResourceName returns a package:type/entry string, so a missing toolbar gives a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
