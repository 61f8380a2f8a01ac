/*
 * Shows one participant row of an individual challenge standing as a FastAdapter item. The item
 * holds the participant and a current-user flag. IndividualViewHolder finds its views once when it
 * is created, fills them in bindView and clears them in unbindView, so a reused row keeps no data
 * or tint from the previous participant.
 */
package app.challenge.standings

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.util.format.ColorUtils
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant
import com.solnotor.mywellness.support.view.CircleImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView

open class ChallengeIndividualItem(
    private var participant: ChallengeParticipant,
    private var isCurrentUser: Boolean
) : AbstractItem<ChallengeIndividualItem, ChallengeIndividualItem.IndividualViewHolder>() {
    /**
     * Returns the same type id as TeamStandingItem, and FastAdapter uses this value as the
     * RecyclerView view type.
     */
    override fun getType(): Int = R.id.fastadapter_selectitem_id

    override fun getLayoutRes(): Int = R.layout.listitem_challenge_standing_individual_new

    override fun getViewHolder(view: View): IndividualViewHolder = IndividualViewHolder(view)

    class IndividualViewHolder(view: View) : FastAdapter.ViewHolder<ChallengeIndividualItem>(view) {

        private var nameView =
            itemView.findViewById<SolnotorTextView>(R.id.participant_name)
        private var positionView =
            itemView.findViewById<SolnotorTextView>(R.id.participant_position)
        private var imageView =
            itemView.findViewById<CircleImageView>(R.id.participant_image)
        private var scoreView =
            itemView.findViewById<SolnotorTextView>(R.id.participant_score)
        private var separator = itemView.findViewById<LinearLayout>(R.id.separator)

        override fun bindView(
            item: ChallengeIndividualItem?,
            payloads: MutableList<Any>?
        ) {
            // highlight the row of the current user with a translucent primary color
            if (item != null && item.isCurrentUser) {
                // The tint is only ever set here and is never cleared in bindView. unbindView
                // resets it to transparent so that a reused holder does not stay tinted for
                // another participant.
                itemView.setBackgroundColor(
                    ColorUtils.withAlpha(
                        ContextCompat.getColor(itemView.context, R.color.color_facility_primary),
                        "28"
                    )
                )
            }

            nameView.text = item?.participant?.name

            // A participant without a position has the label removed with GONE rather than left
            // empty. A null item also takes the GONE branch.
            if (item?.participant?.position != null) {
                positionView.visibility = View.VISIBLE
                positionView.text = item.participant.position.toString()
            } else {
                positionView.visibility = View.GONE
            }

            scoreView.text = item?.participant?.score

            // Placeholder and error use the same avatar, so a slow load and a failed load look the
            // same.
            Picasso.with(
                itemView.context
            ).load(item?.participant?.pictureUrl)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .into(imageView)

            separator.visibility = View.VISIBLE
        }

        // Dropping the drawable keeps the previous participant's picture from showing while
        // Picasso fetches the next one into the same view.
        override fun unbindView(item: ChallengeIndividualItem?) {

            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    android.R.color.transparent
                )
            )
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
            nameView.text = null
            positionView.text = null
            scoreView.text = null
            imageView.setImageDrawable(null)
        }
    }
}
