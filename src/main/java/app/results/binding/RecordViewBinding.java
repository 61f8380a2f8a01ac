/*
 * Binds an already built view tree whose RelativeLayout root holds an image and three text views
 * for a record's title, subtitle and description. Only bind is offered, so callers supply the
 * view, as ResultsBinding does for its nested record view. A missing child raises a
 * NullPointerException naming its id.
 */
package app.results.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solnotor.mywellness.fijisportclub.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imageRecord;

  /**
   * This is the same object as rootView, because bind assigns the root to both.
   */
  public final RelativeLayout layoutRecord;

  public final MyWellnessTextView textRecordDescription;

  public final MyWellnessTextView textRecordSubtitle;

  public final MyWellnessTextView textRecordTitle;

  private RecordViewBinding(RelativeLayout rootView, ImageView imageRecord,
      RelativeLayout layoutRecord,
      MyWellnessTextView textRecordDescription,
      MyWellnessTextView textRecordSubtitle,
      MyWellnessTextView textRecordTitle) {
    this.rootView = rootView;
    this.imageRecord = imageRecord;
    this.layoutRecord = layoutRecord;
    this.textRecordDescription = textRecordDescription;
    this.textRecordSubtitle = textRecordSubtitle;
    this.textRecordTitle = textRecordTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RecordViewBinding bind(View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.imageRecord;
      ImageView imageRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRecord == null) {
        break missingId;
      }

      // This cast sits after the imageRecord lookup. A missing imageRecord is therefore reported
      // as a missing id even on a root of the wrong type. A wrong root with imageRecord present
      // fails here with a ClassCastException.
      RelativeLayout layoutRecord = (RelativeLayout) rootView;

      id = R.id.textRecordDescription;
      MyWellnessTextView textRecordDescription = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textRecordDescription == null) {
        break missingId;
      }

      id = R.id.textRecordSubtitle;
      MyWellnessTextView textRecordSubtitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textRecordSubtitle == null) {
        break missingId;
      }

      // This is the last check; reaching the return means all four children were found.
      id = R.id.textRecordTitle;
      MyWellnessTextView textRecordTitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textRecordTitle == null) {
        break missingId;
      }

      return new RecordViewBinding((RelativeLayout) rootView, imageRecord, layoutRecord,
          textRecordDescription, textRecordSubtitle, textRecordTitle);
    }
    // id still holds the failed lookup's id, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
