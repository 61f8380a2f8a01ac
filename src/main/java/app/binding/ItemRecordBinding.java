/*
 * Binds a row layout made of an image view and three custom text views under a LinearLayout root.
 * inflate builds it from R.layout.item_record and passes the root to bind. bind finds the four
 * required children in order or throws a NullPointerException naming the first missing ID. The
 * instance only keeps these references, and callers fill the views through its fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Every field is final, so one instance stays tied to the row it was bound from; reusing a row
 * means reusing its binding rather than binding again.
 */
public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final MyWellnessTextView textDescriptionRecord;

  @NonNull
  public final MyWellnessTextView textSubtitleRecord;

  @NonNull
  public final MyWellnessTextView textTitleRecord;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageRecord,
      @NonNull MyWellnessTextView textDescriptionRecord,
      @NonNull MyWellnessTextView textSubtitleRecord,
      @NonNull MyWellnessTextView textTitleRecord) {
    this.rootView = rootView;
    this.imageRecord = imageRecord;
    this.textDescriptionRecord = textDescriptionRecord;
    this.textSubtitleRecord = textSubtitleRecord;
    this.textTitleRecord = textTitleRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false and attaching is done below, so bind always gets the row root.
    // In a RecyclerView, pass the list as parent with attachToParent false, since the list
    // attaches rows itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID is reported: with both imageRecord and textTitleRecord
      // missing, only imageRecord appears in the message.
      id = R.id.imageRecord;
      ImageView imageRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageRecord == null) {
        break missingId;
      }

      id = R.id.textDescriptionRecord;
      MyWellnessTextView textDescriptionRecord = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionRecord == null) {
        break missingId;
      }

      id = R.id.textSubtitleRecord;
      MyWellnessTextView textSubtitleRecord = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleRecord == null) {
        break missingId;
      }

      id = R.id.textTitleRecord;
      MyWellnessTextView textTitleRecord = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRecord == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after the
      // four lookups succeed.
      return new ItemRecordBinding((LinearLayout) rootView, imageRecord, textDescriptionRecord,
          textSubtitleRecord, textTitleRecord);
    }
    // id holds the failing lookup's ID, so the message ends with, for example,
    // id/textSubtitleRecord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
