/*
 * Fills a personal record row from one record. mapBindings resolves the title, icon and value
 * views by id into slots 1 to 3, the setter stores the record and flags a rebind, and the bind
 * pass writes a title and a composed value string.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.challenges.model.PersonalRecord;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/** Binding for listitem_personal_record_by_kind: one personal record row. */
public class ListitemPersonalRecordByKindBinding extends PersonalRecordItemBinding {
    /**
     * Maps each view id to the array slot the private constructor reads it from.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.icon_image, 2);
        sViewsWithIds.put(R.id.value_text, 3);
    }
    private long mDirtyFlags = -1L;

    public ListitemPersonalRecordByKindBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListitemPersonalRecordByKindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[1], (ImageView) bindings[2], (MyWellnessTextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRecord(PersonalRecord record) {
        this.mRecord = record;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        PersonalRecord record = mRecord;
        // With no record the pass returns early, so the views keep whatever text they last had.
        if (record == null) return;
        // Falls back to the record's kind when it has no name.
        titleText.setText(record.getName() != null ? record.getName() : record.getKind());
        double value = record.getValue();
        // Whole values drop the decimal part: 12.0 shows as "12", while 12.5 stays "12.5".
        String shown = value % 1.0 == 0.0 ? String.valueOf((long) value) : String.valueOf(value);
        if (record.getUnit() != null) shown += " " + record.getUnit();
        // The unit and then the date are appended in that order, so 12.5 with unit km reads "12.5
        // km" before any date in parentheses.
        if (record.getDate() != null) shown += " (" + record.getDate() + ")";
        valueText.setText(shown);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }
}
