/*
 * Shows one team of a team challenge standing as a FastAdapter item, using one layout resource
 * with two holders. The item carries the team and five flags. getViewHolder reads the flags when
 * the holder is created and returns either TeamViewHolder, which shows name, picture and a member
 * count phrased around the user, or TeamPositionViewHolder, which shows rank and score and tints
 * the user's team. The holder choice and the optional resizing both happen at creation, not at
 * bind. Both holders load the team picture through Picasso with rounded corners.
 */
package app.challenge.standings

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.util.display.DimensionUtils
import app.util.format.ColorUtils
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

open class TeamStandingItem(
    private var participant: ChallengeTeam,
    private var isJoinedToTeam: Boolean,
    private var isJoinedToChallenge: Boolean,
    private var isStarted: Boolean,
    private var isClosed: Boolean,
    private var smallPics: Boolean
) : AbstractItem<TeamStandingItem, FastAdapter.ViewHolder<TeamStandingItem>>() {

    /**
     * Gives callers the wrapped ChallengeTeam while the flags stay private to the item.
     */
    fun getTeam() = participant

    override fun getType(): Int = R.id.fastadapter_selectitem_id

    override fun getLayoutRes(): Int = R.layout.listitem_challenge_team

    override fun getViewHolder(view: View): FastAdapter.ViewHolder<TeamStandingItem> {
        // ranked layout once the user has joined and the challenge is running or over
        if (isJoinedToChallenge && (!isJoinedToChallenge || isStarted || isClosed)) {
            // smallPics makes the row 72dp tall and the team image 48 by 48dp by rewriting the
            // inflated view's layout params. bindView never resets these sizes, so they stay with
            // the holder for as long as it is reused.
            if (smallPics) {
                var params = view.layoutParams
                params.height = DimensionUtils.dpToPx(72f, view.context)
                view.layoutParams = params
                // The same variable is reused for the image's own params, and each set of params
                // has to be assigned back before the view takes the new size.
                params = view.findViewById<SolnotorImageView>(R.id.team_image).layoutParams
                params.height = DimensionUtils.dpToPx(48f, view.context)
                params.width = DimensionUtils.dpToPx(48f, view.context)
                view.findViewById<SolnotorImageView>(R.id.team_image).layoutParams = params
            }
            return TeamPositionViewHolder(view)
        }
        return TeamViewHolder(view)
    }

    class TeamViewHolder(view: View) : FastAdapter.ViewHolder<TeamStandingItem>(view) {
        private var nameView =
            itemView.findViewById<SolnotorTextView>(R.id.team_name)
        private var teamImage =
            itemView.findViewById<SolnotorImageView>(R.id.team_image)
        private var peopleView =
            itemView.findViewById<SolnotorTextView>(R.id.team_people)
        private var imageView =
            itemView.findViewById<ImageView>(R.id.image)

        override fun bindView(
            item: TeamStandingItem?,
            payloads: MutableList<Any>?
        ) {

            imageView.visibility = View.VISIBLE
            peopleView.visibility = View.VISIBLE

            nameView.text = item?.participant?.name
            // A null item or a null count falls back to 0. A null item also fails the
            // isJoinedToTeam check, so it ends in the no-participants string.
            val totalParticipants = item?.participant?.participantsCount ?: 0

            peopleView.text = when {
                // For the user's own team the count leaves the user out. participantsCount 1 gives
                // the you-only string, 2 gives you-and-one-person, and 4 formats the plural string
                // with 3.
                item?.isJoinedToTeam == true ->
                    when (totalParticipants - 1) {
                        0 -> itemView.context.resources.getString(R.string.joinedChallenge_you_participant)
                        1 -> itemView.context.resources.getString(R.string.joinedChallenge_youAndPerson_participant)
                        else -> {
                            val result = itemView.context.resources
                                .getString(R.string.joinedChallenge_youAndPeople_participant)
                            String.format(result, totalParticipants - 1)
                        }
                    }
                else -> {
                    // Outside the user's team the full count is shown. 0 gives the no-participants
                    // string, 1 gives the single form, and 5 formats the plural string with 5.
                    val result = when {
                        totalParticipants == 0 -> itemView.context.resources.getString(R.string.challenge_team_noParticipants)
                        totalParticipants == 1 -> itemView.context.resources
                            .getString(R.string.challenge_oneParticipant)
                        else -> {
                            val resultMany = itemView.context.resources
                                .getString(R.string.challenge_manyParticipants)
                            String.format(resultMany, totalParticipants)
                        }
                    }
                    if (item?.isJoinedToChallenge == true && totalParticipants == 0) {
                        itemView.context.resources.getString(R.string.challenge_team_noParticipants)
                    } else {
                        result
                    }
                }
            }

            // Corners are rounded at 6dp converted to pixels, with a margin of 0.
            Picasso.with(
                itemView.context
            ).load(item?.participant?.pictureUrl)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .transform(
                    RoundedCornersTransformation(
                        DimensionUtils.dpToPx(6f, itemView.context), 0
                    )
                )
                .into(teamImage)
        }

        /**
         * The background is not reset here because this holder never sets one. Text and image are
         * cleared so a reused row starts empty.
         */
        override fun unbindView(item: TeamStandingItem?) {
            nameView.text = null
            peopleView.text = null
            teamImage.setImageDrawable(null)
        }
    }

    class TeamPositionViewHolder(view: View) : FastAdapter.ViewHolder<TeamStandingItem>(view) {
        private var nameView =
            itemView.findViewById<SolnotorTextView>(R.id.team_name)
        private var positionView =
            itemView.findViewById<SolnotorTextView>(R.id.team_position)
        private var teamImage =
            itemView.findViewById<SolnotorImageView>(R.id.team_image)
        private var scoreView =
            itemView.findViewById<SolnotorTextView>(R.id.team_score)

        override fun bindView(
            item: TeamStandingItem?,
            payloads: MutableList<Any>?
        ) {

            scoreView.visibility = View.VISIBLE
            positionView.visibility = View.VISIBLE

            // With a null item nothing is filled in, and the row keeps what unbindView cleared,
            // apart from score and position being made visible.
            if (item != null) {
                // highlight the team the user belongs to
                if (item.isJoinedToTeam) {
                    // The tint is applied only for the user's team and is removed in unbindView,
                    // so reused rows of other teams come back untinted.
                    itemView.setBackgroundColor(
                        ColorUtils.withAlpha(
                            ContextCompat.getColor(itemView.context, R.color.color_facility_primary),
                            "28"
                        )
                    )
                }
                nameView.text = item.participant.name
                positionView.text = item.participant.position.toString()

                scoreView.text = item.participant.score

                Picasso.with(
                    itemView.context
                ).load(item.participant.pictureUrl)
                    .placeholder(R.drawable.placeholder_avatar)
                    .error(R.drawable.placeholder_avatar)
                    .transform(
                        RoundedCornersTransformation(
                            DimensionUtils.dpToPx(6f, itemView.context), 0
                        )
                    )
                    .into(teamImage)
            }
        }

        override fun unbindView(item: TeamStandingItem?) {

            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    android.R.color.transparent
                )
            )
            nameView.text = null
            positionView.text = null
            scoreView.text = null
            teamImage.setImageDrawable(null)
        }
    }
}
