/*
 * Data-bound workout info card. executeBindings takes the click handler and the WorkoutInfo held
 * in base-class fields and applies them to the views. Info updates fill the description, image,
 * name, label text, attribute label, item count and title, and toggle the labels row. Click
 * updates attach a reused wrapper listener to the action button. Dirty bits decide which half
 * runs, and bit 4 from invalidateAll forces both.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutAttribute;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutInfo;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutItem;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutLabel;

import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;
import app.util.format.BindingAdapters;

public class WorkoutInfoBinding extends WorkoutInfoBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private ClickListener clickListener;
    private long dirtyFlags;
    private final MyWellnessTextView labelOne;
    private final MyWellnessTextView labelTwo;
    private final LinearLayout labelsContainer;
    private final RelativeLayout root;

    /**
     * Forwards clicks to a replaceable delegate, so the binding keeps one instance and only swaps
     * the delegate on each rebind.
     */
    public static class ClickListener implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Returns this for a non-null listener and null otherwise, so the result can go straight
         * to setOnClickListener and clear the button when there is no delegate.
         */
        public ClickListener setListener(View.OnClickListener onClickListener) {
            this.listener = onClickListener;
            if (onClickListener == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Expects a non-null delegate; executeBindings attaches this wrapper only right after
            // giving it one.
            this.listener.onClick(view);
        }
    }

    static {
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Id-only views fill slots 10 to 14, after the ten tagged views at 0 to 9.
        sparseIntArray.put(R.id.info_header, 10);
        sparseIntArray.put(R.id.info_body, 11);
        sparseIntArray.put(R.id.property_1_icon, 12);
        sparseIntArray.put(R.id.property_2_icon, 13);
        sparseIntArray.put(R.id.property_3_icon, 14);
    }

    public WorkoutInfoBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        long j;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        ClickListener clickListener2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = this.clickHandler;
        WorkoutInfo info = this.workoutInfo;
        boolean z = false;
        int i = 0;
        // 5 = 1|4, so the click part runs for bit 1 or after a full invalidation.
        long j2 = j & 5;
        // clickListener2 stays null when the click bits are clear or the handler is null. Only in
        // the second case does it reach the button, where it removes the listener.
        if (j2 == 0 || onClickListener == null) {
            clickListener2 = null;
        } else {
            ClickListener clickListener3 = this.clickListener;
            // The wrapper is created lazily once and reused on later passes.
            if (clickListener3 == null) {
                clickListener3 = new ClickListener();
                this.clickListener = clickListener3;
            }
            clickListener2 = clickListener3.setListener(onClickListener);
        }
        // 6 = 2|4, so the info part runs for bit 2 or after a full invalidation.
        long j3 = j & 6;
        if (j3 != 0) {
            WorkoutAttribute attribute;
            List<WorkoutItem> list;
            WorkoutLabel label;
            if (info != null) {
                str4 = info.getTitle();
                str = info.getName();
                attribute = info.getAttribute();
                str3 = info.getImageUrl();
                list = info.getItems();
                str2 = info.getDescription();
                label = info.getLabel();
            } else {
                // A null WorkoutInfo leaves every value null: the texts are cleared, the count
                // shows 0 and the labels row is hidden.
                str4 = null;
                str = null;
                attribute = null;
                str3 = null;
                list = null;
                str2 = null;
                label = null;
            }
            str5 = attribute != null ? attribute.getLabel() : null;
            // The labels row is shown only when there is a description.
            z = !TextUtils.isEmpty(str2);
            if (list != null) {
                // A null item list counts as zero; the count is shown as text, so three items give
                // "3".
                i = list.size();
            }
            str6 = label != null ? label.getText() : null;
        } else {
            str = null;
            str2 = null;
            str3 = null;
            str4 = null;
            str5 = null;
            str6 = null;
        }
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, str2);
            ImageView imageView = this.workoutImage;
            BindingAdapters.setImageUrl(imageView, str3, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.place_holder_workout));
            TextViewBindingAdapter.setText(this.labelOne, str);
            // labelOne shows the info's name and labelTwo its label text, while the title goes to
            // workoutTitle.
            TextViewBindingAdapter.setText(this.labelTwo, str6);
            BindingAdapters.setVisible(this.labelsContainer, z);
            TextViewBindingAdapter.setText(this.workoutCount, String.valueOf(i));
            TextViewBindingAdapter.setText(this.attributeText, str5);
            TextViewBindingAdapter.setText(this.workoutTitle, str4);
        }
        if (j2 != 0) {
            this.actionButton.setOnClickListener(clickListener2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags matter here.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone selects both parts of executeBindings, since 4 & 5 and 4 & 6 are both
            // nonzero.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    private WorkoutInfoBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots come from mapBindings, with tagged views at 0 to 9 and id-only views at 10 to 14,
        // cast to what the base constructor expects.
        super(dataBindingComponent, view, 0, (MyWellnessTextView) objArr[8], (LinearLayout) objArr[11], (LinearLayout) objArr[10], (ImageView) objArr[1], (MyWellnessTextView) objArr[4], (ImageView) objArr[12], (MyWellnessTextView) objArr[5], (ImageView) objArr[13], (MyWellnessTextView) objArr[6], (ImageView) objArr[14], (MyWellnessButton) objArr[9]);
        // -1 marks everything dirty until invalidateAll replaces it with 4.
        this.dirtyFlags = -1;
        // The tags are cleared after mapBindings has read the binding markers from these views.
        this.descriptionText.setTag((Object) null);
        this.workoutImage.setTag((Object) null);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.root = relativeLayout;
        relativeLayout.setTag((Object) null);
        MyWellnessTextView myWellnessTextView = (MyWellnessTextView) objArr[2];
        this.labelOne = myWellnessTextView;
        myWellnessTextView.setTag((Object) null);
        MyWellnessTextView myWellnessTextView2 = (MyWellnessTextView) objArr[3];
        this.labelTwo = myWellnessTextView2;
        myWellnessTextView2.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) objArr[7];
        this.labelsContainer = linearLayout;
        linearLayout.setTag((Object) null);
        this.workoutCount.setTag((Object) null);
        this.attributeText.setTag((Object) null);
        this.workoutTitle.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
