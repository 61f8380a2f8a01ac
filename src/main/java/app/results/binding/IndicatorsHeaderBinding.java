/*
 * Holds typed references to the views of the view_results_header_indicators layout: a LinearLayout
 * root with two image, value, title and unit groups and a separator. inflate inflates the layout,
 * optionally adds it to the parent, and hands the root to bind. bind looks up each child by ID in
 * a fixed order and builds the immutable holder. If any child is missing, bind throws an exception
 * naming the first ID it could not find.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.results.R;

public final class IndicatorsHeaderBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot.
   */
  private final LinearLayout rootView;

  public final ImageView imageCalories;

  public final ImageView imageMinutes;

  public final TextView textCalories;

  public final TextView textCaloriesTitle;

  public final TextView textCaloriesUm;

  public final TextView textMinutes;

  public final TextView textMinutesTitle;

  public final TextView textMinutesUm;

  public final View viewSeparator;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private IndicatorsHeaderBinding(LinearLayout rootView, ImageView imageCalories,
      ImageView imageMinutes, TextView textCalories, TextView textCaloriesTitle,
      TextView textCaloriesUm, TextView textMinutes, TextView textMinutesTitle,
      TextView textMinutesUm, View viewSeparator) {
    this.rootView = rootView;
    this.imageCalories = imageCalories;
    this.imageMinutes = imageMinutes;
    this.textCalories = textCalories;
    this.textCaloriesTitle = textCaloriesTitle;
    this.textCaloriesUm = textCaloriesUm;
    this.textMinutes = textMinutes;
    this.textMinutesTitle = textMinutesTitle;
    this.textMinutesUm = textMinutesUm;
    this.viewSeparator = viewSeparator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the view gets the parent's layout params, then adds it
   * by hand if asked; with attachToParent true, parent must be non-null or addView throws.
   */
  public static IndicatorsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_results_header_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IndicatorsHeaderBinding bind(View rootView) {
    // Holds the ID currently being looked up, so after a break it names the missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the exception below, and reaching the return
    // means all nine children were found.
    missingId: {
      id = R.id.imageCalories;
      ImageView imageCalories = ViewBindings.findChildViewById(rootView, id);
      if (imageCalories == null) {
        break missingId;
      }

      id = R.id.imageMinutes;
      ImageView imageMinutes = ViewBindings.findChildViewById(rootView, id);
      if (imageMinutes == null) {
        break missingId;
      }

      id = R.id.textCalories;
      TextView textCalories = ViewBindings.findChildViewById(rootView, id);
      if (textCalories == null) {
        break missingId;
      }

      id = R.id.textCaloriesTitle;
      TextView textCaloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCaloriesTitle == null) {
        break missingId;
      }

      id = R.id.textCaloriesUm;
      TextView textCaloriesUm = ViewBindings.findChildViewById(rootView, id);
      if (textCaloriesUm == null) {
        break missingId;
      }

      id = R.id.textMinutes;
      TextView textMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textMinutes == null) {
        break missingId;
      }

      id = R.id.textMinutesTitle;
      TextView textMinutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMinutesTitle == null) {
        break missingId;
      }

      id = R.id.textMinutesUm;
      TextView textMinutesUm = ViewBindings.findChildViewById(rootView, id);
      if (textMinutesUm == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new IndicatorsHeaderBinding((LinearLayout) rootView, imageCalories, imageMinutes,
          textCalories, textCaloriesTitle, textCaloriesUm, textMinutes, textMinutesTitle,
          textMinutesUm, viewSeparator);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
