/*
 * Declares the data-binding wrapper for a personal-record list item. Three views (title, icon,
 * value) are fixed at construction, and a PersonalRecord is supplied through setRecord, which a
 * concrete subclass implements. inflate goes through ViewDataBinding.inflateInternal with the item
 * layout, so the object returned is that concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.challenges.model.PersonalRecord;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class PersonalRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final MyWellnessTextView valueText;

  @Bindable
  protected PersonalRecord mRecord;

  protected PersonalRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessTextView titleText, ImageView iconImage, MyWellnessTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.valueText = valueText;
  }

  public abstract void setRecord(@Nullable PersonalRecord record);

  @NonNull
  public static PersonalRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so when it is true the inflater itself attaches the
    // view to root.
    return ViewDataBinding.<PersonalRecordItemBinding>inflateInternal(inflater, R.layout.listitem_personal_record_by_kind, root, attachToRoot, component);
  }
}
