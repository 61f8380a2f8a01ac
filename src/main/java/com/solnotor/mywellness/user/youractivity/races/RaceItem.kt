/*
 * Wraps each leaderboard entry in an adapter list item and binds it into a row of the item_race
 * layout. createItems turns a leaderboard list into items that all share the same userId.
 * getViewHolder, getType and getLayoutRes tell the adapter how to build and identify the rows.
 * RaceViewHolder looks up its child views once, then on each bind sets the rank badge, position,
 * picture, name and time. It highlights the row whose entry userId matches the item's userId.
 */
package com.solnotor.mywellness.user.youractivity.races

import adapter.FastAdapterHolders
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.Leaderboard
import formatting.MeasurementFormatter
import baseitem.AdapterItem
import java.util.concurrent.TimeUnit
import app.ui.util.ViewUtils

class RaceItem(
        val leaderboard: Leaderboard,
        val userId: String
) : AdapterItem<RaceItem, RaceItem.RaceViewHolder>() {

    /*
    Factory methods
     */

    companion object Factory {
        /**
         * Items keep the order of the input list, and an empty list gives an empty result.
         */
        fun createItems(list: List<Leaderboard>, userId: String) : List<RaceItem> {
            val items = mutableListOf<RaceItem>()
            list.forEach { items.add(RaceItem(it, userId)) }
            return items
        }
    }

    /**
     * Holders are reused across rows, so bindView sets each view state (badge, text colour,
     * visibility, background) in both branches so that nothing carries over from a previous entry.
     */
    class RaceViewHolder(private var view: View) : FastAdapterHolders.AdapterViewHolder<RaceItem>(view) {
        private var positionValue: TextView = view.findViewById(R.id.position_value)
        private var positionImage: ImageView = view.findViewById(R.id.position_image)
        private var userImage: ImageView = view.findViewById(R.id.user_image)
        private var userName: TextView = view.findViewById(R.id.user_name)
        private var userTime: TextView = view.findViewById(R.id.user_time)

        /**
         * A resId of 0 means no badge: the image is cleared and the position text goes from white
         * to new_background, so only badged rows have white text.
         */
        private fun setRankIcon(resId: Int) {
            if (resId != 0) {
                // Draw the image
                positionImage.setImageResource(resId)
                // Set white color for text
                positionValue.setTextColor(Color.WHITE)
            } else {
                // Set no image
                positionImage.setImageDrawable(null)
                positionValue.setTextColor(ContextCompat.getColor(positionValue.context, R.color.new_background))
            }
        }

        override fun bindView(item: RaceItem, payloads: List<Any>) {
            // Drawable image
            when (item.leaderboard.position) {
                // Positions 1 to 3 get a badge drawable, and any other value, including 0, passes
                // 0 and shows only the number.
                1 -> setRankIcon(R.drawable.ic_rank_first)
                2 -> setRankIcon(R.drawable.ic_rank_second)
                3 -> setRankIcon(R.drawable.ic_rank_third)
                else -> setRankIcon(0)
            }

            // Position values
            positionValue.text = item.leaderboard.position.toString()

            // User image
            if (item.leaderboard.pictureUrl.isNotEmpty()) {
                // Both branches resize to the same dimension resource, so a real picture and the
                // placeholder take the same space.
                Picasso.with(itemView.context)
                        .load(item.leaderboard.pictureUrl)
                        .resizeDimen(R.dimen.leaderboard_user_image_size, R.dimen.leaderboard_user_image_size)
                        .into(userImage)
            } else {
                Picasso.with(itemView.context)
                        .load(R.drawable.user_placeholder)
                        .resizeDimen(R.dimen.leaderboard_user_image_size, R.dimen.leaderboard_user_image_size)
                        .into(userImage)
            }

            // User name
            userName.text = item.leaderboard.name

            // User Time
            // If the time is missing, hide the field
            if (item.leaderboard.time == 0) {
                // A time of 0 counts as missing, and GONE removes the field from the layout
                // instead of leaving a blank gap.
                userTime.visibility = View.GONE
            } else {
                userTime.visibility = View.VISIBLE
                // Time is held in whole seconds and converted to milliseconds for the formatter,
                // so 125 becomes 125000 ms.
                userTime.text = MeasurementFormatter.formatDuration(TimeUnit.SECONDS.toMillis(item.leaderboard.time.toLong()), 2)
            }

            // Check if it's the current user
            if (item.leaderboard.userId == item.userId) {
                // Set highlight color for view
                with(itemView) {
                    // The viewing user's row gets the facility primary colour at 15% alpha, and
                    // every other row is set back to white.
                    setBackgroundColor(ViewUtils.withAlpha(ContextCompat.getColor(context, R.color.color_facility_primary), 0.15f))
                }
            } else {
                // Reset background to white
                with(itemView) {
                    setBackgroundColor(Color.WHITE)
                }
            }
        }

        override fun unbindView(item: RaceItem) {
        }

    }

    override fun getViewHolder(view: View) : RaceViewHolder {
        return RaceViewHolder(view)
    }

    override fun getType(): Int {
        // The adapter uses this id to tell RaceItem rows apart from other item kinds.
        return R.id.fastadapter_raceitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_race
    }
}
