/*
 * Shows one exercise category's title in a list row and reports clicks on it. mapBindings finds
 * the label by id and the constructor attaches a click handler once. setCategory flags a rebind
 * that writes the title, while setListener only stores the callback.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/** Binding for listitem_skillmill_exercise_category: the category title, a click selects the category. */
public class ListitemSkillmillExerciseCategoryBinding2 extends ListitemSkillmillExerciseCategoryBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label, 1);
    }
    private long mDirtyFlags = -1L;

    public ListitemSkillmillExerciseCategoryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ListitemSkillmillExerciseCategoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[1]);
        // The handler reads the listener and category at click time, not when it is attached, so
        // later setter calls take effect without re-registering. With no listener the click is
        // ignored, and a click before setCategory passes a null category.
        this.label.setOnClickListener(v -> {
            if (mListener != null) mListener.onCategorySelected(mCategory);
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCategory(SkillmillExerciseCategoriesAdapter.Category category) {
        this.mCategory = category;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    @Override
    public void setListener(SkillmillExerciseCategoriesAdapter.CategorySelectionListener listener) {
        // Sets no dirty bit and requests no rebind, since the listener affects nothing drawn.
        this.mListener = listener;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A null category leaves the label without a title instead of throwing.
        TextViewBindingAdapter.setText(this.label, mCategory != null ? mCategory.title : null);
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
