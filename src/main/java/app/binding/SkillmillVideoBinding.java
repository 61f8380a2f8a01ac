/*
 * Data binding for the skillmill video screen that maps views but binds no expressions. The
 * constructor gets a 14-slot array from mapBindings and casts each slot to the view type the base
 * constructor expects. It also keeps the root layout and an optional included prompt binding, then
 * calls invalidateAll. executeBindings only clears the dirty flag, so hasPendingBindings is true
 * only from invalidateAll until the next rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;

public class SkillmillVideoBinding extends SkillmillVideoBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Fills slots 3 through 13 by id. Slots 0, 1 and 2, the root, a frame layout and the included
     * prompt, are filled by mapBindings without this map. The title and icon ids come from a
     * library R class.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.background, 3);
        viewIdMap.put(R.id.background_overlay, 4);
        viewIdMap.put(R.id.pageLoading, 5);
        viewIdMap.put(R.id.pageContent, 6);
        viewIdMap.put(R.id.message, 7);
        viewIdMap.put(com.google.android.gms.auth.api.R.id.title, 8);
        viewIdMap.put(com.google.android.gms.auth.api.R.id.icon, 9);
        viewIdMap.put(R.id.skillmill_video, 10);
        viewIdMap.put(R.id.track_result_container, 11);
        viewIdMap.put(R.id.track_result_caption, 12);
        viewIdMap.put(R.id.btn_track_result, 13);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Null when slot 2 is empty, so users must check it before reaching into the prompt's views.
     */
    @Nullable
    private final AppPromptBinding trackResultBinding;

    private long dirtyFlags = 0xffffffffffffffffL;

    public SkillmillVideoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private SkillmillVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.RoundButton) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (com.solnotor.mywellness.sdk.android.core.widget.RoundButton) bindings[10]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[8]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 is bound with AppPromptBinding.bind only when mapBindings found a view for it;
        // otherwise the field stays null.
        this.trackResultBinding = bindings[2] != null ? AppPromptBinding.bind((android.view.View) bindings[2]) : null;
        this.getAppContainer.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No views depend on variables, so this pass only resets the flags.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
