/*
 * Wraps each leaderboard entry in a list item that the adapter inflates from item_leaderboard and
 * fills through the nested view holder. createItems turns a list of entries into items that all
 * share one user flag. bindView fills the position, name, value with unit and avatar, and shows
 * the icon only for position 0. For user items it also hides the divider and sets an 18dp bottom
 * margin, which unbindView puts back so a reused view does not keep them.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import adapter.FastAdapterHolders
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.EquipmentTypeItem
import app.ui.extensions.ImageLoader
import baseitem.AdapterItem
import transformations.ImageTransformation
import app.ui.util.ViewUtils
import utils.ActivityThemeUtils

class LeaderboardItem(val leaderboard: EquipmentTypeItem, val user: Boolean) : AdapterItem<LeaderboardItem, LeaderboardItem.LeaderboardViewHolder>() {

    override fun getType(): Int = R.id.fastadapter_leaderboarditem_id

    override fun getLayoutRes(): Int = R.layout.item_leaderboard

    override fun getViewHolder(v: View): LeaderboardViewHolder {
        return LeaderboardViewHolder(
            v
        )
    }

    class LeaderboardViewHolder(view: View) : FastAdapterHolders.AdapterViewHolder<LeaderboardItem>(view) {

        private val positionView: TextView = itemView.findViewById(R.id.position)
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val valueView: TextView = itemView.findViewById(R.id.value)
        private val pictureView: ImageView = itemView.findViewById(R.id.picture)
        private val iconView: ImageView = itemView.findViewById(R.id.icon)
        private val dividerView: View = itemView.findViewById(R.id.divider)

        override fun bindView(item: LeaderboardItem, payloads: List<Any?>) {
            val leaderboard = item.leaderboard
            // A null position becomes an empty string instead of the text "null".
            positionView.text = (leaderboard.position)?.toString() ?: ""
            nameView.text = leaderboard.name ?: ""
            // A missing value or unit is replaced by an empty string, so a null pair still yields
            // a single space; value 12 with unit "km" gives "12 km".
            valueView.text = "${leaderboard.value ?: ""} ${leaderboard.unit ?: ""}"
            val picture = leaderboard.picture
            // Blank strings such as "  " also fall back to the placeholder avatar.
            if (!picture.isNullOrBlank()) {
                ImageLoader.load(pictureView, picture, listOf(ImageTransformation()))
            } else {
                // default picture when none is set
                pictureView.setImageResource(R.drawable.placeholder_avatar)
            }

            // A null position or any number other than 0 hides the icon, which also clears it on a
            // view reused from a position-0 row.
            when(leaderboard.position) {
                0 -> ViewUtils.show(iconView)
                else -> ViewUtils.hide(iconView)
            }
            if (item.user) {
                ViewUtils.hide(dividerView)
                // Copies the current layout params into MarginLayoutParams and assigns them back
                // so the new margin applies. 18dp is converted to pixels for the device density.
                ViewGroup.MarginLayoutParams(itemView.layoutParams).run {
                    bottomMargin = ActivityThemeUtils.dpToPx(itemView.context, 18)
                    itemView.layoutParams = this
                }
            }
        }

        /**
         * Reverses the user-only changes from bindView by showing the divider again and resetting
         * the bottom margin to 0.
         */
        override fun unbindView(item: LeaderboardItem) {
            if (item.user) {
                ViewUtils.show(dividerView)
                ViewGroup.MarginLayoutParams(itemView.layoutParams).run {
                    bottomMargin = ActivityThemeUtils.dpToPx(itemView.context, 0)
                    itemView.layoutParams = this
                }
            }
        }
    }

    companion object {

        fun createItems(list: List<EquipmentTypeItem>, user: Boolean = false): List<LeaderboardItem> {
            // The index is ignored, so this acts as a plain map, and every item gets the same user
            // flag, which defaults to false.
            return list.mapIndexed { _, guestUserItem -> LeaderboardItem(guestUserItem, user) }
        }
    }
}
