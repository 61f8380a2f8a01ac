/*
 * Keeps the row's views in step with its item through deferred rebinding. Each setter stores its
 * value, ORs in a dirty bit and requests a rebind; executeBindings later takes and clears the bits
 * under the lock and pushes values to the views. Only the item and full-rebind bits touch the
 * views, because the view model is read at click time rather than bound.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.model.Content;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import callback.ActivityClickHandler;
import skillmill.SkillmillContentsAdapter.SkillmillViewModel;
import formatting.MeasurementFormatter;
import java.util.Map;
import app.util.format.BindingAdapters;

/**
 * Row binding that shows a Content's image, name and estimated duration. A click on the root
 * is forwarded to the view model.
 */
public class EstimatedDurationItemBinding extends SkillmillContentBinding implements ActivityClickHandler.ExerciseClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to their slot in the bindings array that mapBindings fills.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.content_arrow, 4);
    }

    /**
     * Dirty bits: 0x1 means item changed, 0x2 means view model changed, 0x4 means full rebind. The
     * field starts as all ones, and the constructor's invalidateAll() narrows it to 0x4.
     */
    private long pendingFlags = -1;

    private final MyWellnessTextView durationView;
    private final MyWellnessTextView nameView;
    private final RelativeLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    @Override
    protected void executeBindings() {
        long fieldFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            fieldFlags = pendingFlags;
            pendingFlags = 0;
        }
        final Content item = this.item;
        String imageUrl = null;
        Map<String, Object> attributes = null;
        Double estimatedDuration = null;
        String formattedDuration = null;
        String name = null;
        // Mask 5 is item (0x1) or full rebind (0x4); a change to the view model alone (0x2) skips
        // all view updates.
        final long flag_0 = fieldFlags & 5;
        if (flag_0 != 0) {

            if (item != null) {
                imageUrl = item.getImageUrl();
                attributes = item.getAttributes();
                name = item.getName();

                if (attributes != null) {
                    // The attribute must be a Double or absent; another number type stored under
                    // this key would throw ClassCastException.
                    estimatedDuration = (Double) attributes.get("estimatedDuration");
                    if (estimatedDuration != null) {
                        // The value is truncated before scaling, so 90.7 becomes 90 and then
                        // 90000.
                        formattedDuration = MeasurementFormatter.formatDuration(estimatedDuration.longValue() * 1000, 2);
                    } else {
                        // A null item, null attributes or a missing key all fall back to
                        // formatting zero, so the duration view always gets a formatted value
                        // whenever this block runs.
                        formattedDuration = MeasurementFormatter.formatDuration(0 * 1000, 2);
                    }
                }
                else {
                    formattedDuration = MeasurementFormatter.formatDuration(0 * 1000, 2);
                }
            } else {
                formattedDuration = MeasurementFormatter.formatDuration(0, 2);
            }
        }
        if (flag_0 != 0) {
            BindingAdapters.loadImage(this.rightImage, imageUrl);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.durationView, formattedDuration);
        }
        // The listener never changes, so it is attached only on a full rebind rather than on every
        // item change.
        if ((fieldFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping the item and view-model bits; bit 0x4 alone still
            // passes both masks in executeBindings, so nothing is skipped.
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setItem(final Content item) {
        this.item = item;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final SkillmillViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // item may be null and is passed to the view model as is; with no view model the click is
        // ignored.
        final Content item = this.item;
        final SkillmillViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onContentClicked(item);
        }
    }

    public EstimatedDurationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdIndexes));
    }

    private EstimatedDurationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings has five slots, matching the count given to mapBindings above; slot 4 is content_arrow,
        // as mapped in viewIdIndexes.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            );
        // Slots 0 to 3 are the root, the right image, the name and the duration; each view's tag
        // is cleared once the view has been mapped.
        this.durationView = (MyWellnessTextView) bindings[3];
        this.durationView.setTag(null);
        this.nameView = (MyWellnessTextView) bindings[2];
        this.nameView.setTag(null);
        this.rightImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This must be created before invalidateAll(), because invalidateAll() sets the full-rebind bit under which executeBindings()
        // attaches it to rootLayout.
        this.clickListener = new ActivityClickHandler(this, 1);
        invalidateAll();
    }

}
