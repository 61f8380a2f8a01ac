/*
 * Shows activities as a sectioned list, with a header for each Section followed by that section's
 * PhysicalActivity rows. setItems replaces the data, and SectionedAdapter then asks for section
 * and item counts and binds headers through SectionViewHolder and rows through ActivityViewHolder.
 * Taps go back to the caller, through onSeeAllClick with the tapped Section and through
 * onItemClick with the tapped activity, so the adapter keeps no selection state.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityItemBinding
import app.ui.adapters.SectionedAdapter
import app.ui.extensions.ImageLoader
import app.ui.util.ViewUtils
import utils.ActivityThemeUtils
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel.Section
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel.SeeMoreState

internal class ActivitiesAdapter(
        private val onSeeAllClick: (Section) -> Unit,
        private val onItemClick: (PhysicalActivity) -> Unit) : SectionedAdapter<ActivitiesAdapter.SectionViewHolder, ActivitiesAdapter.ActivityViewHolder>() {
    /**
     * The adapter owns this copy, and a section's index in it is the section number that the base
     * class passes to every count and bind call.
     */
    private val items = ArrayList<Section>()

    override fun getSectionItemCount(section: Int): Int = items[section].activities.count()

    override fun getSectionCount(): Int = items.count()

    override fun onBindSectionViewHolder(holder: SectionViewHolder, section: Int) {
        holder.bindSection(items[section], onSeeAllClick)
    }

    override fun onBindItemViewHolder(holder: ActivityViewHolder, section: Int, position: Int) {
        // position counts from the start of the section, so it indexes that section's activities
        // list directly.
        val item = items[section].activities[position]
        holder.bindItem(item, onItemClick)
    }

    override fun onCreateSectionViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The root of this layout must be a SectionHeaderView, because bindSection casts itemView
        // to that type.
        val view = layoutInflater.inflate(R.layout.item_activity_title, parent, false)
        return SectionViewHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val binding = ActivityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityViewHolder(binding)
    }

    fun setItems(items: List<Section>) {
        this.items.clear()
        this.items.addAll(items)
        // Any change rebinds every section, with no per-item diff.
        notifyDataSetChanged()
    }

    internal class ActivityViewHolder(private val binding: ActivityItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: PhysicalActivity, onRecordClick: (PhysicalActivity) -> Unit) {
            with(itemView) {
                // Sport rows get a tinted icon on a coloured background, and all other categories
                // show the picture untinted.
                if (item.category == ActivityCategoryTypes.Sport) {
                    // For a URL ending in icon_thumb.png the loader gets icon_small.png, and a URL
                    // without that suffix is passed on unchanged.
                    if (item.thumbPictureUrl.isNotEmpty()) {
                        // Sport icons use the small image instead of the thumbnail
                        ImageLoader.load(binding.imageActivity, item.thumbPictureUrl.replace("_thumb.png", "_small.png"))
                    } else {
                        ImageLoader.load(binding.imageActivity, null)
                    }
                    // Tablets tint with the facility primary colour over a flat secondary
                    // background, and phones use the accent colour over a circular drawable.
                    if (ActivityThemeUtils.isTablet(context)) {
                        binding.imageActivity.setColorFilter(ViewUtils.getColor(this, R.color.color_facility_primary))
                        binding.imageActivity.setBackgroundColor(ViewUtils.getColor(this, R.color.color_facility_secondary))
                    } else {
                        binding.imageActivity.setColorFilter(ViewUtils.getColor(this, R.color.accent_colour))
                        binding.imageActivity.background = ContextCompat.getDrawable(context, R.drawable.activity_circular_background)
                    }
                } else {
                    if (item.thumbPictureUrl.isNotEmpty()) {
                        ImageLoader.load(binding.imageActivity, item.thumbPictureUrl)
                    } else {
                        ImageLoader.load(binding.imageActivity, null)
                    }
                    // Holders are reused across rows, so clearing the tint and the background
                    // stops a row last bound to a sport from keeping that styling.
                    binding.imageActivity.colorFilter = null
                    binding.imageActivity.background = null
                }

                binding.textTitle.text = item.name

                // The listener covers the whole row and is replaced on each bind, so a reused
                // holder reports the activity it now shows.
                setOnClickListener { onRecordClick(item) }
            }
        }
    }

    internal class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSection(item: Section, onSeeAllClick: (Section) -> Unit) {
            (itemView as SectionHeaderView).apply {
                // Only SeeMoreState.NO hides the link, and for LESS the link reads as read-less
                // while every other state shows see-all.
                setSeeAllVisibility(item.seeMoreState != SeeMoreState.NO)
                setTitle(context.getString(when (item.category) {
                    // Any category other than Class or Sport falls through to the recents title.
                    ActivityCategoryTypes.Class -> R.string.activity_classes_title
                    ActivityCategoryTypes.Sport -> R.string.activity_sports_title
                    else -> R.string.activity_recents_title
                }))
                setSeeAllText(context.getString(when (item.seeMoreState) {
                    SeeMoreState.LESS -> R.string.read_less
                    else -> R.string.tile_see_all
                }))
                // The whole Section is passed back, not just its category, so the caller also gets
                // its current seeMoreState.
                setListener { onSeeAllClick(item) }
            }
        }
    }
}
