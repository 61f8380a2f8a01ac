/*
 * Builds the heart-rate zones screen. It places five included hr_zone_detail bindings in the zone
 * container. On a full invalidation it gives each zone its color, title, subtitle and label from
 * resources, and sets the spacer's spacing. No setters exist, so the only dirty bit ever tested is
 * 0x20, which invalidateAll sets. After that the five child bindings are run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.util.format.BindingAdapters;

public class HrZonesBinding extends HrZonesBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 2, the zone container, includes five hr_zone_detail layouts in slots 3 to 7. The
        // toolbar goes in slot 8 and the title in slot 9. The title ID is taken from the R class
        // of the Google auth library.
        sIncludes.setIncludes(2, new String[] {"hr_zone_detail", "hr_zone_detail", "hr_zone_detail", "hr_zone_detail", "hr_zone_detail"}, new int[] {3, 4, 5, 6, 7}, new int[] {R.layout.hr_zone_detail, R.layout.hr_zone_detail, R.layout.hr_zone_detail, R.layout.hr_zone_detail, R.layout.hr_zone_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(com.google.android.gms.auth.api.R.id.title, 9);
    }

    private final LinearLayout rootLayout;
    private final LinearLayout spacer;
    private final RelativeLayout zoneContainer;
    /**
     * Starts at -1. The constructor's invalidateAll then sets it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public HrZonesBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: root 0, spacer 1, zone container 2, zones 3 to 7, toolbar 8, title 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HrZonesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Each zone
        // is then registered as a contained child, so its pending work and invalidation are tied
        // to this binding.
        super(bindingComponent, root, 5, (HrZoneDetailBinding) bindings[4],
                (HrZoneDetailBinding) bindings[6], (HrZoneDetailBinding) bindings[5], (MyWellnessTextView) bindings[9],
                (Toolbar) bindings[8], (HrZoneDetailBinding) bindings[3], (HrZoneDetailBinding) bindings[7]);
        setContainedBinding(zoneOrange);
        setContainedBinding(zoneGreen);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        spacer = (LinearLayout) bindings[1];
        spacer.setTag(null);
        zoneContainer = (RelativeLayout) bindings[2];
        zoneContainer.setTag(null);
        setContainedBinding(zoneYellow);
        setContainedBinding(zoneRed);
        setContainedBinding(zoneBlue);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Copies and clears the flags under the lock. Work requested during the pass stays queued
        // for the next one.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0b100000 is 0x20. Only invalidateAll sets it, so these resource lookups run once per
        // full invalidation and not on every pass.
        if ((dirty & 0b100000) != 0) {
            zoneOrange.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_orange));
            zoneOrange.setLabel(getRoot().getResources().getString(R.string.hrmonitor_hard_description_message));
            zoneOrange.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_hard_description_range));
            zoneOrange.setTitle(getRoot().getResources().getString(R.string.hrmonitor_hard_description_title));
            zoneGreen.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_green));
            zoneGreen.setLabel(getRoot().getResources().getString(R.string.hrmonitor_light_description_message));
            zoneGreen.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_light_description_range));
            zoneGreen.setTitle(getRoot().getResources().getString(R.string.hrmonitor_light_description_title));
            // getDimension returns the dimension in pixels as a float, and that value goes to the
            // spacing adapter.
            BindingAdapters.setSpacing(this.spacer, this.spacer.getResources().getDimension(R.dimen.element_spacing));
            zoneYellow.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_yellow));
            zoneYellow.setLabel(getRoot().getResources().getString(R.string.hrmonitor_moderate_description_message));
            zoneYellow.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_moderate_description_range));
            zoneYellow.setTitle(getRoot().getResources().getString(R.string.hrmonitor_moderate_description_title));
            zoneRed.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_red));
            zoneRed.setLabel(getRoot().getResources().getString(R.string.hrmonitor_veryhard_description_message));
            zoneRed.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_veryhard_description_range));
            zoneRed.setTitle(getRoot().getResources().getString(R.string.hrmonitor_veryhard_description_title));
            zoneBlue.setColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.hr_band_blue));
            zoneBlue.setLabel(getRoot().getResources().getString(R.string.hrmonitor_verylight_description_message));
            zoneBlue.setSubtitle(getRoot().getResources().getString(R.string.hrmonitor_verylight_description_range));
            zoneBlue.setTitle(getRoot().getResources().getString(R.string.hrmonitor_verylight_description_title));
        }
        // The children run after their color and text setters above, so each zone applies its new
        // values in the same pass.
        executeBindingsOn(zoneRed);
        executeBindingsOn(zoneOrange);
        executeBindingsOn(zoneYellow);
        executeBindingsOn(zoneGreen);
        executeBindingsOn(zoneBlue);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x20 and invalidates all five zones, so the next pass redoes every zone.
            mDirtyFlags = 0x20L;
        }
        zoneRed.invalidateAll();
        zoneOrange.invalidateAll();
        zoneYellow.invalidateAll();
        zoneGreen.invalidateAll();
        zoneBlue.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding or any zone has some, checking in order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (zoneRed.hasPendingBindings()) {
            return true;
        }
        if (zoneOrange.hasPendingBindings()) {
            return true;
        }
        if (zoneYellow.hasPendingBindings()) {
            return true;
        }
        if (zoneGreen.hasPendingBindings()) {
            return true;
        }
        return zoneBlue.hasPendingBindings();
    }
}
