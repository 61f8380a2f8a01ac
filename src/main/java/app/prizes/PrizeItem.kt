/*
 * A recycled list row that shows one challenge prize: its position, name and picture, plus an
 * avatar for either an individual or a team, and a tinted background when the item is flagged as
 * current. The item holds the data. PrizeViewHolder fills the row in bindView and resets every
 * piece bindView may change in unbindView. This way a reused row keeps no avatar visibility or
 * highlight from another prize.
 */
package app.prizes

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengePrize
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.util.format.ColorUtils.withAlpha
import adapter.FastAdapterHolders
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import baseitem.AdapterItem
import app.util.display.DimensionUtils

class PrizeItem(val prize: ChallengePrize,
                type: ChallengeParticipantsTypes?,
                imgUrl: String?,
                private val isCurrent: Boolean?)
    : AdapterItem<PrizeItem, PrizeItem.PrizeViewHolder>() {

    private val participantsType: ChallengeParticipantsTypes? = type
    private val imageUrl: String? = imgUrl

    override fun getType(): Int {
        return R.id.fastadapter_selectitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.listitem_challenge_prize_new
    }

    /**
     * Forces each row to 88 dp high before wrapping it in the holder; this relies on the inflated
     * view already having layout params.
     */
    override fun createViewHolder(view: View): PrizeViewHolder {
        val reputation = view.layoutParams
        reputation.height = DimensionUtils.dpToPx(88f, view.context)
        view.layoutParams = reputation
        return PrizeViewHolder(view)
    }

    class PrizeViewHolder(private val view: View) : FastAdapterHolders.AdapterViewHolder<PrizeItem>(view) {

        private val prizePositionText: SolnotorTextView = view.findViewById(R.id.prize_position)
        private val prizeNameText: SolnotorTextView = view.findViewById(R.id.prize_name)
        private val prizeImage: SolnotorImageView = view.findViewById(R.id.prize_image)
        private val separator: LinearLayout = view.findViewById(R.id.llSeparator)
        /**
         * Keeps the row's inflated background so unbindView can restore it after a highlight; it
         * is null when the layout has no background.
         */
        private val defaultBackground = view.background?.constantState

        override fun bindView(prizeItem: PrizeItem?, payloads: MutableList<Any>?) {
            prizeNameText.text = prizeItem?.prize?.name ?: ""
            // The position gets a degree sign appended, so 3 becomes "3°", and is inserted into
            // the challenge_prize_position format string.
            prizePositionText.text = String.format(view.context.resources.getString(R.string.challenge_prize_position) ?: "", prizeItem?.prize?.position.toString() + "°")
            // The prize icon stands in both while the picture loads and on error, and the picture
            // gets 4 dp rounded corners.
            Picasso.with(view.context)
                    .load(prizeItem?.prize?.pictureUrl)
                    .placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_prize))
                    .error(ContextCompat.getDrawable(view.context, R.drawable.ic_prize))
                    .transform(RoundedCornersTransformation(DimensionUtils.dpToPx(4f, view.context), 0))
                    .into(prizeImage)
            separator.visibility = View.VISIBLE

            // The avatar and highlight are applied only when a participants type is set:
            // Individual shows img_user, and any other type shows img_team.
            prizeItem?.participantsType?.let {
                if (it == ChallengeParticipantsTypes.Individual) {
                    view.findViewById<SolnotorImageView>(R.id.img_user).visibility = View.VISIBLE
                    Picasso.with(view.context)
                            .load(prizeItem.imageUrl)
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.placeholder_avatar)
                            .error(R.drawable.placeholder_avatar)
                            .into(view.findViewById<SolnotorImageView>(R.id.img_user))

                } else {
                    view.findViewById<SolnotorImageView>(R.id.img_team).visibility = View.VISIBLE
                    Picasso.with(view.context)
                            .load(prizeItem.imageUrl)
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.placeholder_avatar)
                            .error(R.drawable.placeholder_avatar)
                            .into(view.findViewById<SolnotorImageView>(R.id.img_team))
                }
                // Only true tints the row with the facility primary colour at alpha hex 28; false
                // or null leaves the background alone.
                prizeItem.isCurrent?.let {
                    if (it) {
                        view.setBackgroundColor(withAlpha(
                                ContextCompat.getColor(view.context, R.color.color_facility_primary), "28"))
                    }
                }
            }
        }

        /**
         * Reverses everything bindView can set, so a recycled row starts with no text, no images,
         * no avatar and no highlight.
         */
        override fun unbindView(prizeItem: PrizeItem?) {
            prizePositionText.text = null
            prizeNameText.text = null
            prizeImage.setImageDrawable(null)
            separator.visibility = View.GONE
            // newDrawable creates a fresh drawable from the saved state, so rows do not share one
            // drawable instance.
            view.background = defaultBackground?.newDrawable()
            view.findViewById<SolnotorImageView>(R.id.img_user).visibility = View.GONE
            view.findViewById<SolnotorImageView>(R.id.img_team).visibility = View.GONE
        }
    }
}
