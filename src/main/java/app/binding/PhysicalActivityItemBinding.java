/*
 * Binds one physical-activity row: a thumbnail, a title, a subtitle, a background tint that marks
 * finished or added activities, and a click listener on the row. Two variables feed it:
 * setExerciseModel sets bit 0x1 and setClickHandler sets bit 0x2, and each then requests a rebind.
 * executeBindings reads the model's activity once and derives the tint from its status. It pushes
 * the image, texts and tint when the model changed or on a full invalidation (0x4), and attaches
 * the click listener only on a full invalidation. Clicks come back through ActivityClickHandler to
 * onClick, which reads the handler and model current at click time.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;

import callbacks.ActivityItemCallbacks;
import callback.ActivityClickHandler;
import app.workout.model.ActivityItem;
import app.util.format.BindingAdapters;

public class PhysicalActivityItemBinding extends ResultsExerciseItemBinding implements ActivityClickHandler.ExerciseClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameImage, 5);
        sViewsWithIds.put(R.id.overlay, 6);
        sViewsWithIds.put(R.id.imgArrow, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRootLayout;
    // listeners
    private final View.OnClickListener mClickListener;

    public PhysicalActivityItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the row root, 1 to 4 are not in sViewsWithIds, and 5 to 7 come from
        // the ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PhysicalActivityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (View) bindings[6]
            , (MyWellnessTextView) bindings[3]
            , (MyWellnessTextView) bindings[4]
            );
        // Tags are cleared after mapBindings has read them.
        this.clickHandlerHolder.setTag(null);
        this.thumbnailView.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ActivityClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void setClickHandler(ActivityItemCallbacks.ActivityItemListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Only sets 0x2. executeBindings has no step for this bit, because onClick reads the
            // field when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setExerciseModel(ActivityItem ExerciseModel) {
        this.exerciseModel = ExerciseModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, View view) {
        // Copies are taken at click time, so a handler set after binding is still used. With no
        // handler the click is ignored, and a null model is passed through as is.
        ActivityItem exerciseModel = this.exerciseModel;
        ActivityItemCallbacks.ActivityItemListener clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onItemClick(view, exerciseModel);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityItem exerciseModel = this.exerciseModel;
        // Stays 0 unless the model bits are set, and it is only applied in that case.
        int rowTintColor = 0;
        PhysicalActivityStatusTypes status = null;
        long modelDirty = dirtyFlags & 0x5L;
        String title;
        String subtitle;
        String imageUrl;
        boolean isDone;
        if (modelDirty != 0) {
            PhysicalActivity2 physicalActivity;
            if (exerciseModel != null) {
                physicalActivity = exerciseModel.getPhysicalActivity();
            } else {
                physicalActivity = null;
            }
            if (physicalActivity != null) {
                imageUrl = physicalActivity.getImageUrl();
                title = physicalActivity.getName();
                status = physicalActivity.getStatus();
                subtitle = physicalActivity.getSubtitle();
            } else {
                imageUrl = null;
                title = null;
                subtitle = null;
            }
            if (status != null) {
                isDone = status.equals(PhysicalActivityStatusTypes.Done);
            } else {
                isDone = false;
            }
            if (modelDirty != 0) {
                if (isDone) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            imageUrl = null;
            title = null;
            subtitle = null;
            isDone = false;
        }
        boolean isDoneOrAdded;
        // 0x80 is set only when the status is not Done, so Added is checked only then.
        if ((0x80L & dirtyFlags) != 0 && status != null) {
            isDoneOrAdded = status.equals(PhysicalActivityStatusTypes.Added);
        } else {
            isDoneOrAdded = false;
        }
        boolean highlighted = true;
        long modelDirtyAfterDone = dirtyFlags & 0x5L;
        if (modelDirtyAfterDone != 0) {
            if (isDone) {
                isDoneOrAdded = true;
            }
            if (modelDirtyAfterDone != 0) {
                if (isDoneOrAdded) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            isDoneOrAdded = false;
        }
        // Checked only when 0x8 is set, that is, when the status is neither Done nor Added.
        boolean isDoneAsModified = (dirtyFlags & 0x8L) != 0 && status != null ? status.equals(PhysicalActivityStatusTypes.DoneAsModified) : false;
        long modelDirtyAfterAdded = dirtyFlags & 0x5L;
        if (modelDirtyAfterAdded != 0) {
            if (!isDoneOrAdded) {
                // highlighted ends true for Done, Added or DoneAsModified. Example: Added gives
                // isDone false and flag 0x80, then isDoneOrAdded true and flag 0x10, so
                // highlighted stays true and the tint is color_facility_primary. A null or any
                // other status leaves highlighted false, which gives transparent.
                highlighted = isDoneAsModified;
            }
            if (modelDirtyAfterAdded != 0) {
                dirtyFlags |= highlighted ? 0x40L : 0x20L;
            }
            rowTintColor = ViewDataBinding.getColorFromResource(clickHandlerHolder, highlighted ? R.color.color_facility_primary : android.R.color.transparent);
        }
        // 0x5 means the model changed or everything was invalidated. In either case the tint,
        // image and both texts are set together, with null texts and url when there is no model.
        if ((0x5L & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.clickHandlerHolder, Converters.convertColorToDrawable(rowTintColor));
            ImageView thumbnailView = this.thumbnailView;
            BindingAdapters.loadImage(thumbnailView, imageUrl, AppCompatResources.getDrawable(thumbnailView.getContext(), R.drawable.place_holder_card_image));
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // 0x4 is set only by invalidateAll. The listener is therefore attached on the first pass
        // after construction and after any full invalidation, not on model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mRootLayout.setOnClickListener(mClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending model or handler bits are replaced. 0x4
                // still passes the 0x5 test, so every view value is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
