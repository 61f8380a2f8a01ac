/*
 * Binds one workout list item. The title and the HTML description come from a SportModel. The
 * image path is derived from the sport's image name together with the target type, and the image
 * is loaded with a placeholder drawable. Three dirty bits drive the pass. Bit 0x1 triggers only
 * the image. Bit 0x2 and bit 0x4 (full invalidation) also refresh the texts and the root tag.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes;
import com.solnotor.mywellness.sdk.android.training.model.SportModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.util.format.BindingAdapters;
import app.util.format.FormatUtils;

public class WorkoutItemBinding extends WorkoutItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_header, 4);
        // Slot 0 is the root and slots 1 to 3 are the image, title and description. Only the
        // header and the right image are found by ID.
        sViewsWithIds.put(R.id.imageRight, 5);
    }

    private final FrameLayout rootLayout;
    /**
     * Starts at -1. invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public WorkoutItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WorkoutItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5],
                (LinearLayout) bindings[4], (MyWellnessTextView) bindings[3], (ImageView) bindings[1],
                (MyWellnessTextView) bindings[2]);
        // Clears the tags on the three bound views and the root once the slots have been mapped.
        descriptionText.setTag(null);
        image.setTag(null);
        titleText.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Copies and clears the flags under the lock, so changes made during the pass are kept for
        // the next one.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserTrainingTargetTypes model = this.targetType;
        SportModel sport = this.sportModel;
        String sportImageName = null;
        CharSequence descriptionTextValue = null;
        String titleTextValue;
        String imagePath;
        // 7 covers bits 0x1, 0x2 and 0x4, so any change recomputes the image path, which needs
        // both the target type and the sport.
        if ((dirty & 7L) != 0L) {
            Spanned descriptionTextFromHtml;
            // The texts are derived only for 0x2 or 0x4. If only 0x1 is set, the texts stay null
            // here, but the text block below is also skipped, so the views keep their current
            // text.
            if ((dirty & 6L) != 0L) {
                String description;
                // With a null sport, the title and description are null, and the null description
                // still goes through toSpanned.
                if (sport != null) {
                    titleTextValue = sport.getTitle();
                    description = sport.getDescription();
                } else {
                    titleTextValue = null;
                    description = null;
                }
                descriptionTextFromHtml = FormatUtils.HtmlUtils.toSpanned(description);
            } else {
                titleTextValue = null;
                descriptionTextFromHtml = null;
            }
            // sportImageName stays null when sport is null, and imagePathForTarget receives it
            // along with the target type.
            if (sport != null) {
                sportImageName = sport.getImageName();
            }
            imagePath = FormatUtils.HtmlUtils.imagePathForTarget(sportImageName, model);
            descriptionTextValue = descriptionTextFromHtml;
        } else {
            imagePath = null;
            titleTextValue = null;
        }
        // The same 0x6 mask as the text derivation, so null texts from the 0x1-only path are never
        // written.
        if ((dirty & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionTextValue);
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            // Stores the bound sport as the root's tag, replacing the null set in the constructor.
            this.rootLayout.setTag(sport);
        }
        if ((dirty & 7L) != 0L) {
            // A fresh placeholder drawable is fetched on each image load.
            BindingAdapters.loadImage(this.image, imagePath, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.place_holder_workout));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside both masks (7 and 6), so a full invalidation refreshes the texts, the
            // tag and the image.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
