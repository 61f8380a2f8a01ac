/*
 * Data-binding class for a rating screen with a ScrollView root holding an icon, a title, a
 * message, a rating title, five rating images and two buttons. The public constructor has
 * ViewDataBinding.mapBindings gather those views into a twelve-slot array. The private constructor
 * hands slots 1 to 11 to FragmentWorkoutSessionCompletedBinding in the order that class takes
 * them. Nothing is bound to variables, so executeBindings only resets the dirty flag, and
 * hasPendingBindings is true only between invalidateAll and the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.gms.auth.api.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RatingDialogBinding2 extends FragmentWorkoutSessionCompletedBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 11 in id order, leaving slot 0 for the root ScrollView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ScrollView mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.message, 3);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.rate_title, 4);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.rate_1, 5);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.rate_2, 6);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.rate_3, 7);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.rate_4, 8);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.rate_5, 9);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.btnConfirm, 10);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.btnSkip, 11);
    }

    public RatingDialogBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private RatingDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order: the confirm and skip buttons in slots 10 and 11 come
        // first, and the rate title in slot 4 follows the five rating images in slots 5 to 9.
        super(bindingComponent, root, 0, (RoundButton) bindings[10], (RoundButton) bindings[11], (ImageView) bindings[1], (MyWellnessTextView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (MyWellnessTextView) bindings[4], (MyWellnessTextView) bindings[2]);
        // Starts at -1; invalidateAll then sets the flag to 1 and schedules the first pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
