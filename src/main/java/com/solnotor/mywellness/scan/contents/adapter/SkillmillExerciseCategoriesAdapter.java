/*
 * Shows a fixed RecyclerView list of four workout categories, built once in the constructor from
 * string and drawable resources. onCreateViewHolder inflates a data-bound row, and the holder
 * keeps that binding. onBindViewHolder gives the binding the shared selection listener and the
 * row's Category, and sets the label background directly. Category is Parcelable, so a chosen
 * entry can be put into an Intent or Bundle and rebuilt later.
 */
package com.solnotor.mywellness.scan.contents.adapter;

import app.binding.ListitemSkillmillExerciseCategoryBinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.ArrayList;

public class SkillmillExerciseCategoriesAdapter extends RecyclerView.Adapter<SkillmillExerciseCategoriesAdapter.CategoryViewHolder> {

    private CategorySelectionListener categoryListener;

    /**
     * Insertion order sets the adapter positions, from stamina at 0 to drills at 3; the list is
     * only filled in the constructor, so getItemCount stays at 4.
     */
    private ArrayList<Category> categories;
    private LayoutInflater inflater;

    public SkillmillExerciseCategoriesAdapter(Context context, CategorySelectionListener listener) {
        this.categoryListener = listener;
        // The initial capacity of 4 matches the four adds below.
        categories = new ArrayList<>(4);
        inflater = LayoutInflater.from(context);
        // The key is a fixed identifier and the title is localized; the first drawable becomes the
        // label background in onBindViewHolder, and the second is only stored and parceled here.
        categories.add(new Category("StaminaWorkout", context.getString(R.string.routine_category_stamina_title), R.drawable.common_pink_selector, R.drawable.common_pink_ripple_selector));
        categories.add(new Category("SpeedWorkout", context.getString(R.string.routine_category_speed_title), R.drawable.common_blue_selector, R.drawable.common_blue_ripple_selector));
        categories.add(new Category("PowerWorkout", context.getString(R.string.routine_category_power_title), R.drawable.common_orange_selector, R.drawable.common_orange_ripple_selector));
        categories.add(new Category("DrillsWorkout", context.getString(R.string.routine_category_drills_title), R.drawable.common_green_selector, R.drawable.common_green_ripple_selector));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        // The listener is set on every bind, not only at creation, because a recycled holder's
        // binding is reused for another position.
        CategoryViewHolder.getBinding(holder).setListener(categoryListener);
        CategoryViewHolder.getBinding(holder).setCategory(category);
        // The background is set by hand rather than through the layout binding, using the
        // category's backgroundRes.
        CategoryViewHolder.getBinding(holder).label.setBackgroundResource(category.backgroundRes);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the holder then
        // looks the binding up again from the root view.
        return new CategoryViewHolder(ListitemSkillmillExerciseCategoryBinding.inflate(inflater, parent, false).getRoot());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    protected static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private ListitemSkillmillExerciseCategoryBinding binding;

        public CategoryViewHolder(View view) {
            super(view);
            // bind finds the binding that inflate already tied to this view, so the same binding
            // object is reused.
            binding = DataBindingUtil.bind(view);
        }

        /**
         * A static accessor that lets the outer adapter reach the private binding.
         */
        static ListitemSkillmillExerciseCategoryBinding getBinding(CategoryViewHolder holder) {
            return holder.binding;
        }
    }

    public static class Category implements Parcelable {
        public String key;
        public String title;
        public int backgroundRes;
        public int highlightRes;

        public Category(String key, String title, int backgroundRes, int highlightRes) {
            this.key = key;
            this.title = title;
            this.backgroundRes = backgroundRes;
            this.highlightRes = highlightRes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(key);
            parcel.writeString(title);
            parcel.writeInt(backgroundRes);
            parcel.writeInt(highlightRes);
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them; a mismatch would put values
         * into the wrong fields.
         */
        protected Category(Parcel in) {
            key = in.readString();
            title = in.readString();
            backgroundRes = in.readInt();
            highlightRes = in.readInt();
        }

        /**
         * Parcelable needs this static CREATOR so the platform can rebuild Category objects and
         * arrays from a Parcel.
         */
        public static final Creator<Category> CREATOR = new Creator<Category>() {
            public Category createFromParcel(Parcel in) {
                return new Category(in);
            }

            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }

    /**
     * Implemented by the caller; the adapter passes it unchanged to every row binding.
     */
    public interface CategorySelectionListener {
        void onCategorySelected(Category category);
    }
}
