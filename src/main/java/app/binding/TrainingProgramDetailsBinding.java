/*
 * Exposes a detail screen layout rooted at a CoordinatorLayout as thirty-eight public final view
 * fields: thirty-seven children found by id, plus the root itself. inflate creates the view tree
 * and passes its root to bind. bind looks up the children in field order, stops at the first
 * missing id and throws, and otherwise hands every view to the private constructor. The
 * coordinator field is the exception: it is filled by casting the root, so it and getRoot return
 * one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.ExpandableTextView;

/**
 * Implements ViewBinding so generic code can ask for getRoot; every other view is read straight
 * from the public fields.
 */
public final class TrainingProgramDetailsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout; the same reference is stored again in the coordinator field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * boxInfo is a LinearLayout while boxInfoWorkout is a RelativeLayout, so layout parameters given
   * to their children must match each parent's own LayoutParams type.
   */
  @NonNull
  public final LinearLayout boxInfo;

  @NonNull
  public final RelativeLayout boxInfoWorkout;

  /**
   * Found under R.id.btn_assign. Most ids here are snake case and map to camelCase fields, so a
   * missing-view message names btn_assign, not btnAssign.
   */
  @NonNull
  public final RoundButton btnAssign;

  @NonNull
  public final FrameLayout buttonsContainer;

  /**
   * Looked up by R.id.collapsing_toolbar; like the other children, it is searched for under the
   * root rather than inside appbar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout containerBody;

  /**
   * This field and the six container fields after it are RelativeLayouts; containerBody,
   * containerTips and containerWorkout are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout containerCreatedby;

  @NonNull
  public final RelativeLayout containerDescription;

  @NonNull
  public final RelativeLayout containerDuration;

  @NonNull
  public final RelativeLayout containerLevel;

  @NonNull
  public final RelativeLayout containerTarget;

  @NonNull
  public final RelativeLayout containerTipLifestyle;

  @NonNull
  public final RelativeLayout containerTipNutritional;

  @NonNull
  public final LinearLayout containerTips;

  @NonNull
  public final LinearLayout containerWorkout;

  /**
   * Not looked up: bind assigns the root itself here, so this field and getRoot refer to the same
   * view, and changes made through either show in both.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgDuration;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgTipLifestyle;

  @NonNull
  public final ImageView imgTipNutritional;

  /**
   * Found under R.id.toolbar. toolbarTitle below is a separate child with its own camelCase id,
   * R.id.toolbarTitle, not text held by the Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyWellnessTextView toolbarTitle;

  @NonNull
  public final MyWellnessTextView txtCreatedby;

  @NonNull
  public final MyWellnessTextView txtCreatedbyValue;

  @NonNull
  public final MyWellnessTextView txtDescription;

  @NonNull
  public final MyWellnessTextView txtDescriptionValue;

  /**
   * txtDurationValue and txtTpDuration are different views with different ids, txt_duration_value
   * and txt_tp_duration, so setting one leaves the other unchanged.
   */
  @NonNull
  public final MyWellnessTextView txtDurationValue;

  @NonNull
  public final MyWellnessTextView txtLevelValue;

  @NonNull
  public final MyWellnessTextView txtTarget;

  @NonNull
  public final MyWellnessTextView txtTargetValue;

  @NonNull
  public final MyWellnessTextView txtTipLifestyle;

  @NonNull
  public final MyWellnessTextView txtTipNutritional;

  @NonNull
  public final MyWellnessTextView txtTips;

  @NonNull
  public final MyWellnessTextView txtTpDuration;

  @NonNull
  public final MyWellnessTextView txtTpName;

  /**
   * The only ExpandableTextView and the last view looked up, so its absence is reported only after
   * all thirty-six earlier lookups have succeeded.
   */
  @NonNull
  public final ExpandableTextView viewInstructions;

  /**
   * Private; the argument order must match the call in bind exactly. Long runs of parameters share
   * a type, such as seven RelativeLayouts and thirteen MyWellnessTextViews, so a swapped pair
   * would compile and bind the wrong view to a field.
   */
  private TrainingProgramDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout boxInfo,
      @NonNull RelativeLayout boxInfoWorkout, @NonNull RoundButton btnAssign,
      @NonNull FrameLayout buttonsContainer, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout containerBody, @NonNull RelativeLayout containerCreatedby,
      @NonNull RelativeLayout containerDescription, @NonNull RelativeLayout containerDuration,
      @NonNull RelativeLayout containerLevel, @NonNull RelativeLayout containerTarget,
      @NonNull RelativeLayout containerTipLifestyle, @NonNull RelativeLayout containerTipNutritional,
      @NonNull LinearLayout containerTips, @NonNull LinearLayout containerWorkout,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView img, @NonNull ImageView imgDuration,
      @NonNull ImageView imgLevel, @NonNull ImageView imgTipLifestyle,
      @NonNull ImageView imgTipNutritional, @NonNull Toolbar toolbar,
      @NonNull MyWellnessTextView toolbarTitle, @NonNull MyWellnessTextView txtCreatedby,
      @NonNull MyWellnessTextView txtCreatedbyValue, @NonNull MyWellnessTextView txtDescription,
      @NonNull MyWellnessTextView txtDescriptionValue, @NonNull MyWellnessTextView txtDurationValue,
      @NonNull MyWellnessTextView txtLevelValue, @NonNull MyWellnessTextView txtTarget,
      @NonNull MyWellnessTextView txtTargetValue, @NonNull MyWellnessTextView txtTipLifestyle,
      @NonNull MyWellnessTextView txtTipNutritional, @NonNull MyWellnessTextView txtTips,
      @NonNull MyWellnessTextView txtTpDuration, @NonNull MyWellnessTextView txtTpName,
      @NonNull ExpandableTextView viewInstructions) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.boxInfo = boxInfo;
    this.boxInfoWorkout = boxInfoWorkout;
    this.btnAssign = btnAssign;
    this.buttonsContainer = buttonsContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.containerBody = containerBody;
    this.containerCreatedby = containerCreatedby;
    this.containerDescription = containerDescription;
    this.containerDuration = containerDuration;
    this.containerLevel = containerLevel;
    this.containerTarget = containerTarget;
    this.containerTipLifestyle = containerTipLifestyle;
    this.containerTipNutritional = containerTipNutritional;
    this.containerTips = containerTips;
    this.containerWorkout = containerWorkout;
    this.coordinator = coordinator;
    this.img = img;
    this.imgDuration = imgDuration;
    this.imgLevel = imgLevel;
    this.imgTipLifestyle = imgTipLifestyle;
    this.imgTipNutritional = imgTipNutritional;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtCreatedby = txtCreatedby;
    this.txtCreatedbyValue = txtCreatedbyValue;
    this.txtDescription = txtDescription;
    this.txtDescriptionValue = txtDescriptionValue;
    this.txtDurationValue = txtDurationValue;
    this.txtLevelValue = txtLevelValue;
    this.txtTarget = txtTarget;
    this.txtTargetValue = txtTargetValue;
    this.txtTipLifestyle = txtTipLifestyle;
    this.txtTipNutritional = txtTipNutritional;
    this.txtTips = txtTips;
    this.txtTpDuration = txtTpDuration;
    this.txtTpName = txtTpName;
    this.viewInstructions = viewInstructions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters for the
    // root; attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_training_program_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingProgramDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.boxInfo;
      LinearLayout boxInfo = ViewBindings.findChildViewById(rootView, id);
      if (boxInfo == null) {
        break missingId;
      }

      id = R.id.boxInfoWorkout;
      RelativeLayout boxInfoWorkout = ViewBindings.findChildViewById(rootView, id);
      if (boxInfoWorkout == null) {
        break missingId;
      }

      id = R.id.btn_assign;
      RoundButton btnAssign = ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container_body;
      LinearLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.container_createdby;
      RelativeLayout containerCreatedby = ViewBindings.findChildViewById(rootView, id);
      if (containerCreatedby == null) {
        break missingId;
      }

      id = R.id.container_description;
      RelativeLayout containerDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.container_duration;
      RelativeLayout containerDuration = ViewBindings.findChildViewById(rootView, id);
      if (containerDuration == null) {
        break missingId;
      }

      id = R.id.container_level;
      RelativeLayout containerLevel = ViewBindings.findChildViewById(rootView, id);
      if (containerLevel == null) {
        break missingId;
      }

      id = R.id.container_target;
      RelativeLayout containerTarget = ViewBindings.findChildViewById(rootView, id);
      if (containerTarget == null) {
        break missingId;
      }

      id = R.id.container_tip_lifestyle;
      RelativeLayout containerTipLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (containerTipLifestyle == null) {
        break missingId;
      }

      id = R.id.container_tip_nutritional;
      RelativeLayout containerTipNutritional = ViewBindings.findChildViewById(rootView, id);
      if (containerTipNutritional == null) {
        break missingId;
      }

      id = R.id.container_tips;
      LinearLayout containerTips = ViewBindings.findChildViewById(rootView, id);
      if (containerTips == null) {
        break missingId;
      }

      id = R.id.container_workout;
      LinearLayout containerWorkout = ViewBindings.findChildViewById(rootView, id);
      if (containerWorkout == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. If the root is not a
      // CoordinatorLayout, ClassCastException is thrown after the first sixteen lookups pass but
      // before img is searched for. A missing id among those sixteen is reported first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Lookups resume after the cast; the remaining twenty-one ids are checked in the same field
      // order as the declarations.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_duration;
      ImageView imgDuration = ViewBindings.findChildViewById(rootView, id);
      if (imgDuration == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_tip_lifestyle;
      ImageView imgTipLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (imgTipLifestyle == null) {
        break missingId;
      }

      id = R.id.img_tip_nutritional;
      ImageView imgTipNutritional = ViewBindings.findChildViewById(rootView, id);
      if (imgTipNutritional == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike most ids in this layout, this one is already camelCase, so a missing-view message
      // shows it unchanged.
      id = R.id.toolbarTitle;
      MyWellnessTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_createdby;
      MyWellnessTextView txtCreatedby = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedby == null) {
        break missingId;
      }

      id = R.id.txt_createdby_value;
      MyWellnessTextView txtCreatedbyValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedbyValue == null) {
        break missingId;
      }

      id = R.id.txt_description;
      MyWellnessTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_description_value;
      MyWellnessTextView txtDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionValue == null) {
        break missingId;
      }

      id = R.id.txt_duration_value;
      MyWellnessTextView txtDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationValue == null) {
        break missingId;
      }

      id = R.id.txt_level_value;
      MyWellnessTextView txtLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelValue == null) {
        break missingId;
      }

      id = R.id.txt_target;
      MyWellnessTextView txtTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtTarget == null) {
        break missingId;
      }

      id = R.id.txt_target_value;
      MyWellnessTextView txtTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetValue == null) {
        break missingId;
      }

      id = R.id.txt_tip_lifestyle;
      MyWellnessTextView txtTipLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (txtTipLifestyle == null) {
        break missingId;
      }

      id = R.id.txt_tip_nutritional;
      MyWellnessTextView txtTipNutritional = ViewBindings.findChildViewById(rootView, id);
      if (txtTipNutritional == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      MyWellnessTextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_tp_duration;
      MyWellnessTextView txtTpDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTpDuration == null) {
        break missingId;
      }

      id = R.id.txt_tp_name;
      MyWellnessTextView txtTpName = ViewBindings.findChildViewById(rootView, id);
      if (txtTpName == null) {
        break missingId;
      }

      id = R.id.view_instructions;
      ExpandableTextView viewInstructions = ViewBindings.findChildViewById(rootView, id);
      if (viewInstructions == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; this cannot fail, because the same cast
      // already succeeded when coordinator was assigned.
      return new TrainingProgramDetailsBinding((CoordinatorLayout) rootView, appbar, boxInfo,
          boxInfoWorkout, btnAssign, buttonsContainer, collapsingToolbar, containerBody,
          containerCreatedby, containerDescription, containerDuration, containerLevel,
          containerTarget, containerTipLifestyle, containerTipNutritional, containerTips,
          containerWorkout, coordinator, img, imgDuration, imgLevel, imgTipLifestyle,
          imgTipNutritional, toolbar, toolbarTitle, txtCreatedby, txtCreatedbyValue, txtDescription,
          txtDescriptionValue, txtDurationValue, txtLevelValue, txtTarget, txtTargetValue,
          txtTipLifestyle, txtTipNutritional, txtTips, txtTpDuration, txtTpName, viewInstructions);
    }
    // Example: with every view up to txt_target present but txt_target_value missing, id holds
    // R.id.txt_target_value and the message ends with id/txt_target_value; the six lookups after
    // it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
