/*
 * Wraps a challenge card layout with no bound variables, handing its image, title, subtitle and
 * countdown views to the base class. executeBindings only clears the dirty flags. A rebind pass
 * therefore sets no view values and only ends the pending state that hasPendingBindings reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.widget.CountDownWidget;

public class ChallengeBinding extends ChallengeBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.challenge_image, 1);
        sViewsWithIds.put(R.id.challenge_title, 2);
        sViewsWithIds.put(R.id.challenge_subtitle, 3);
        sViewsWithIds.put(R.id.challenge_countdown, 4);
    }
    /**
     * All bits are set at the start; the constructor's invalidateAll then narrows this to 0x1
     * until the first pass.
     */
    private long mDirtyFlags = -1L;
    private final CardView mCardView;

    public ChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the card root, and slots 1 to 4 hold the views mapped by id above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CountDownWidget) bindings[4]
            , (ImageView) bindings[1]
            , (MyWellnessTextView) bindings[3]
            , (MyWellnessTextView) bindings[2]
            );
        this.mCardView = (CardView) bindings[0];
        // The tag is cleared once the bindings array has been built from it.
        this.mCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
