/*
 * Data-binding class for a workout result details screen that binds twelve variables, strings,
 * Booleans and a click listener, onto its views. Each setter stores its value in the base class
 * field, sets its own bit in mDirtyFlags, notifies observers and asks for a rebind.
 * executeBindings later takes and clears the flags in one step and refreshes only the views whose
 * inputs changed. Bit 4096, set by invalidateAll, is part of every test, so a full invalidation
 * refreshes everything. The constructors gather the views with ViewDataBinding.mapBindings into 29
 * slots, pass most of them to ResultDetailsBindingBase and keep seven as private fields.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.format.BindingAdapters;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.support.view.TrainingIntensityView;
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView;
import com.solnotor.mywellness.ui.chart.hr.box.HRInfoBoxView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;
import com.solnotor.mywellness.widget.ChartSelectorWidget;

public class ResultDetailsBinding extends ResultDetailsBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private final ScrollView scrollView;
    private final MyWellnessTextView mboundView4;
    private final MyWellnessTextView mboundView5;
    private final MyWellnessTextView mboundView6;
    private final MyWellnessTextView mboundView7;
    private final LinearLayout mboundView9;
    /**
     * Bit layout: 1 highlighted, 2 selected, 4 clickListener, 8 calories, 16 expanded, 32 loading,
     * 64 date, 128 title, 256 duration, 512 hrBandsVisible, 1024 actionText, 2048 chartVisible and
     * 4096 full invalidation. Bits 8192 and 16384 appear only in a local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Created lazily on the first rebind that has a non-null listener, then reused, so the same
     * wrapper object is set on all three clickable views.
     */
    private ResultDetailsBinding.ClickListenerWrapper mboundView0ClClick;

    // Views without bindings, mapped to their index in the bindings array.
    static {
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.race_layout, 13);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.toolbar, 14);
        sViewsWithIds.put(com.google.android.gms.auth.api.R.id.info, 15);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.hr_training_icon, 16);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.mapOsmContainerView, 17);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.date, 18);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.display_physical_property, 19);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.icon_exe, 20);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.result_details_exercises, 21);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.training_intensity_widget, 22);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.charts, 23);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.hr_workout_chart, 24);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.hrChartView, 25);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.hrInfoBoxView, 26);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.hrBandsView, 27);
        sViewsWithIds.put(com.solnotor.mywellness.fijisportclub.R.id.delete, 28);
    }

    public ResultDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the total slot count: the 16 id-mapped views in slots 13 to 28 plus slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(@Nullable Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 16 drives only the visibility of the view in slot 7.
     */
    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Bit 1024 sends actionText to BindingAdapters.loadImage for iconView, not to any text view.
     */
    @Override
    public void setActionText(@Nullable String actionText) {
        this.actionText = actionText;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * Bit 2 affects two outputs: the scroll view's visibility and, through mask 4130, the title
     * button's visibility.
     */
    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setHrBandsVisible(@Nullable Boolean hrBandsVisible) {
        this.hrBandsVisible = hrBandsVisible;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Bit 32 matters only to the title button, where loading decides whether selected is consulted
     * at all.
     */
    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setChartVisible(@Nullable Boolean chartVisible) {
        this.chartVisible = chartVisible;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }

        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setDate(@Nullable String date) {
        this.date = date;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setDuration(@Nullable String duration) {
        this.duration = duration;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setCalories(@Nullable String calories) {
        this.calories = calories;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and requests another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Fields are read after the lock is released, so each value is the most recently set one,
        // even if its bit will only be seen in the next pass.
        Boolean highlighted = this.highlighted;
        Boolean selected = this.selected;
        OnClickListener clickListener = this.clickListener;
        String calories = this.calories;
        Boolean expanded = this.expanded;
        Boolean loading = this.loading;
        String date = this.date;
        String title = this.title;
        String duration = this.duration;
        Boolean hrBandsVisible = this.hrBandsVisible;
        String actionText = this.actionText;
        Boolean chartVisible = this.chartVisible;
        boolean titleVisible = false;
        boolean highlightedBlockViewInteger0 = false;
        if ((dirtyFlags & 4097L) != 0L) {
            // Comparing with Boolean.TRUE turns a null value into false, so an unset Boolean is
            // passed on as false.
            highlightedBlockViewInteger0 = highlighted == Boolean.TRUE;
        }

        boolean selectedBlockHideableSingleViewBoolean01 = false;
        if ((dirtyFlags & 4098L) != 0L) {
            selectedBlockHideableSingleViewBoolean01 = selected == Boolean.TRUE;
        }

        ResultDetailsBinding.ClickListenerWrapper clickListenerWrapper;
        // A null listener leaves the wrapper null, so the setOnClickListener calls below clear the
        // listeners instead of installing a wrapper around null.
        if ((dirtyFlags & 4100L) != 0L && clickListener != null) {
            ResultDetailsBinding.ClickListenerWrapper listenerWrapper;
            if (this.mboundView0ClClick == null) {
                listenerWrapper = this.mboundView0ClClick = new ResultDetailsBinding.ClickListenerWrapper();
            } else {
                listenerWrapper = this.mboundView0ClClick;
            }

            // setListener returns the wrapper itself here, because clickListener is non-null.
            clickListenerWrapper = listenerWrapper.setListener(clickListener);
        } else {
            clickListenerWrapper = null;
        }

        boolean iconExpandBlockViewInteger1 = false;
        if ((dirtyFlags & 4112L) != 0L) {
            iconExpandBlockViewInteger1 = expanded == Boolean.TRUE;
        }

        int loadingBlockHideableSingleViewBoolean02 = 0;
        if ((dirtyFlags & 4130L) != 0L) {
            // Mask 4130 is 4096 + 32 + 2: the title button depends on both loading and selected,
            // so a change to either one recomputes it.
            loadingBlockHideableSingleViewBoolean02 = loading == Boolean.TRUE ? 1 : 0;
            if ((dirtyFlags & 4130L) != 0L) {
                if (loadingBlockHideableSingleViewBoolean02 != 0) {
                    // These branch bits are set only in the local copy: 16384 when loading is true
                    // and 8192 otherwise. Only 16384 is tested below.
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
        }

        boolean hrBandsVisibleBlockHideableSingleViewBoolean03 = false;
        if ((dirtyFlags & 4608L) != 0L) {
            hrBandsVisibleBlockHideableSingleViewBoolean03 = hrBandsVisible == Boolean.TRUE;
        }

        boolean chartVisibleBlockHideableSingleViewBoolean04 = false;
        if ((dirtyFlags & 6144L) != 0L) {
            chartVisibleBlockHideableSingleViewBoolean04 = chartVisible == Boolean.TRUE;
        }

        // Recomputes selected for the loading-true branch, because the earlier read under mask
        // 4098 is skipped when only loading changed. Example: with dirty flags 32, loading TRUE
        // and selected TRUE, the 4098 test leaves false, this line gives true, and titleVisible
        // becomes true.
        if ((dirtyFlags & 16384L) != 0L) {
            selectedBlockHideableSingleViewBoolean01 = selected == Boolean.TRUE;
        }

        // While loading, the title button follows the selection state; otherwise it is hidden.
        if ((dirtyFlags & 4130L) != 0L && loadingBlockHideableSingleViewBoolean02 != 0) {
            titleVisible = selectedBlockHideableSingleViewBoolean01;
        }

        if ((dirtyFlags & 4100L) != 0L) {
            // Bit 4 covers all three clickable views, which share the one wrapper.
            this.hrBandsToggle.setOnClickListener(clickListenerWrapper);
            this.expandToggle.setOnClickListener(clickListenerWrapper);
            this.titleButton.setOnClickListener(clickListenerWrapper);
        }

        if ((dirtyFlags & 4608L) != 0L) {
            BindingAdapters.setVisible(this.hrBandsToggle, hrBandsVisibleBlockHideableSingleViewBoolean03);
        }

        if ((dirtyFlags & 5120L) != 0L) {
            ImageView imageView = this.iconView;
            // The placeholder drawable is looked up by numeric resource id with the icon's own
            // context, each time bit 1024 or 4096 is set.
            Drawable placeholder = AppCompatResources.getDrawable(imageView.getContext(), 2131231081);
            BindingAdapters.loadImage(imageView, actionText, placeholder);
        }

        if ((dirtyFlags & 4098L) != 0L) {
            // scrollView follows selected directly, whatever the value of loading.
            BindingAdapters.setVisible(this.scrollView, selectedBlockHideableSingleViewBoolean01);
        }

        if ((dirtyFlags & 4352L) != 0L) {
            // Slots 4, 5 and 6 show duration, calories and date; each is refreshed only by its own
            // bit or by a full invalidation.
            TextViewBindingAdapter.setText(this.mboundView4, duration);
        }

        if ((dirtyFlags & 4104L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, calories);
        }

        if ((dirtyFlags & 4160L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, date);
        }

        if ((dirtyFlags & 4112L) != 0L) {
            BindingAdapters.setVisible(this.mboundView7, iconExpandBlockViewInteger1);
        }

        if ((dirtyFlags & 6144L) != 0L) {
            BindingAdapters.setVisible(this.mboundView9, chartVisibleBlockHideableSingleViewBoolean04);
        }

        if ((dirtyFlags & 4097L) != 0L) {
            BindingAdapters.setVisible(this.viewSelected, highlightedBlockViewInteger0);
        }

        if ((dirtyFlags & 4224L) != 0L) {
            // The text and the visibility of titleButton are refreshed separately: text on bit
            // 128, visibility on bits 32 and 2.
            TextViewBindingAdapter.setText(this.titleButton, title);
        }

        if ((dirtyFlags & 4130L) != 0L) {
            // Runs whenever loading or selected changed, so when loading is not true, false is
            // passed even if selected is true.
            BindingAdapters.setVisible(this.titleButton, titleVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setter or
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: since 4096 is in every mask, it covers any bits that were
            // set before.
            this.mDirtyFlags = 4096L;
        }

        this.requestRebind();
    }

    private ResultDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All sixteen id-mapped views and the tagged slots 2, 3, 8, 10, 11 and 12 go to the base
        // class; slot 13 is passed as a plain View.
        super(bindingComponent, root, 0, (ChartSelectorWidget) bindings[23], (LinearLayout) bindings[2], (MyWellnessTextView) bindings[18], (MyWellnessTextView) bindings[28], (RelativeLayout) bindings[8], (LinearLayout) bindings[19], (HRBarChartView) bindings[27], (HRLineChartView) bindings[25], (HRInfoBoxView) bindings[26], (ImageView) bindings[16], (LinearLayout) bindings[24], (RelativeLayout) bindings[10], (ImageView) bindings[20], (ImageView) bindings[3], (LinearLayout) bindings[15], (FrameLayout) bindings[17], (RelativeLayout) bindings[12], (View) bindings[13], (MyWellnessTextView) bindings[21], (MyWellnessButton) bindings[11], (Toolbar) bindings[14], (TrainingIntensityView) bindings[22]);
        // -1 marks every bit as pending until invalidateAll at the end replaces it with 4096 and
        // requests the first pass.
        this.mDirtyFlags = -1L;
        super.contentView.setTag((Object) null);
        this.hrBandsToggle.setTag((Object) null);
        this.expandToggle.setTag((Object) null);
        this.iconView.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag((Object) null);
        this.mboundView4 = (MyWellnessTextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (MyWellnessTextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (MyWellnessTextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (MyWellnessTextView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag((Object) null);
        this.viewSelected.setTag((Object) null);
        this.titleButton.setTag((Object) null);
        this.setRootTag(root);
        // invalidateAll comes last, so the rebind it requests runs against a binding whose fields
        // are all assigned.
        this.invalidateAll();
    }

    /**
     * Indirection that lets the views keep one listener object while the real listener behind it
     * is swapped on later rebinds.
     */
    public static class ClickListenerWrapper implements OnClickListener {
        private OnClickListener listener;

        public ResultDetailsBinding.ClickListenerWrapper setListener(OnClickListener value) {
            this.listener = value;
            // Returning null for a null value lets callers pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Delegates to whichever listener was set last; a wrapper only reaches views after a
            // non-null listener was set on it.
            this.listener.onClick(view);
        }
    }
}
