/*
 * Maps the views of a training program details layout into an array and passes them to the
 * TrainingProgramInfoBinding superclass. The one bindable property it keeps is the info click
 * listener, applied to the caption view. Setting the listener marks a dirty bit and requests a
 * rebind. executeBindings later takes and clears the dirty bits under the object's lock and
 * installs the listener through a reusable ClickListenerWrapper. The constructor and invalidateAll
 * force a first pass, so the caption view gets a listener, or null, even if none was ever set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.hr.view.HrConnectionView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class ProgramDetailsBinding extends TrainingProgramInfoBinding  {

    /**
     * With no included layouts, mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the 13-entry bindings array; for example,
     * R.id.hr_connection goes to slot 3, which the constructor casts to HrConnectionView. Slots 0
     * and 1 have no id entry here; the constructor uses them for the root layout and the caption
     * view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hr_container, 2);
        sViewsWithIds.put(R.id.hr_connection, 3);
        sViewsWithIds.put(R.id.description_container, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.goal_container, 6);
        sViewsWithIds.put(R.id.goal, 7);
        sViewsWithIds.put(R.id.settings_container, 8);
        sViewsWithIds.put(R.id.workouts_count, 9);
        sViewsWithIds.put(R.id.expiration, 10);
        sViewsWithIds.put(R.id.author, 11);
        sViewsWithIds.put(R.id.details_container, 12);
    }
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Created in executeBindings on the first non-null listener and reused after that, so a later
     * listener does not allocate a new wrapper.
     */
    @Nullable
    private ClickListenerWrapper clickListener;

    // state
    private long dirtyFlags = -1L;

    public ProgramDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings walks rootView and fills a 13-slot array, a size that must cover the highest
        // index in sViewsWithIds, which is 12.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 13, sIncludes, sViewsWithIds));
    }
    private ProgramDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are passed in the superclass's parameter order, not slot order. Each cast
        // must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (MyWellnessTextView) bindings[11]
            , (MyWellnessTextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (MyWellnessTextView) bindings[1]
            , (RelativeLayout) bindings[12]
            , (MyWellnessTextView) bindings[10]
            , (MyWellnessTextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (HrConnectionView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (MyWellnessTextView) bindings[9]
            );
        this.mCaptionView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then sets bit 0x2
        // and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setInfoClickListener(@Nullable View.OnClickListener Listener) {
        // mClickListener belongs to the superclass. It is written before the flag, and
        // executeBindings reads it only after taking the flags under the same lock, so it sees the
        // new value.
        this.mClickListener = Listener;
        synchronized(this) {
            // Bit 0x1 marks a listener change; ORing keeps any pending 0x2 from invalidateAll.
            dirtyFlags |= 0x1L;
        }
        // notify that the click listener property changed
        notifyPropertyChanged(34);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls before the next pass collapse into one.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a setter call during this pass sets a
        // fresh bit and gets its own later rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener Listener = this.mClickListener;
        ProgramDetailsBinding.ClickListenerWrapper Listener05nullInfoClickListener05nullListenerRebindTrue = null;

        // The 0x3 mask covers both a listener change and the bit from invalidateAll(), so the first pass
        // always applies the listener, even a null one.
        if ((dirtyFlags & 0x3L) != 0) {


                if (Listener != null) {
                    // Example: a first listener A creates the wrapper holding A; a later listener
                    // B reuses that same wrapper, now holding B, and the same wrapper object is
                    // installed again.
                    Listener05nullInfoClickListener05nullListenerRebindTrue = (((clickListener == null)) ? (clickListener = new ProgramDetailsBinding.ClickListenerWrapper()) : clickListener).setListener(Listener);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener leaves the local null, so the caption view's click listener is
            // cleared; the wrapper keeps its old listener but is no longer installed.
            mCaptionView.setOnClickListener(Listener05nullInfoClickListener05nullListenerRebindTrue);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;

        /**
         * Returning null for a null listener lets a caller pass the result straight to
         * setOnClickListener to clear the listener.
         */
        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // When the wrapper was installed by executeBindings(), listener is never null here, because
            // setListener only receives non-null values there.
            this.listener.onClick(arg0);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit, including the one set by invalidateAll(), is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assignment replaces the flags rather than ORing them. A pending 0x1 is dropped,
            // but 0x2 alone still passes the 0x3 mask in executeBindings().
            dirtyFlags = 0x2L;
        }
        // The rebind request follows the assignment, so the forced pass sees bit 0x2.
        requestRebind();
    }
}
