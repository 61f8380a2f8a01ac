/*
 * Shows a class participant as a row with an avatar and a name. The image comes from the
 * participant's imageUrl, or the default avatar when that is missing. A highlighted participant's
 * name uses Constants.secondaryColor. Otherwise the name uses the main or accent colour, chosen by
 * Constants.USE_MAIN_COLOUR. The row identifier comes only from the participant name.
 */
package calendar.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import config.Constants
import adapter.FastAdapterHolders
import baseitem.AdapterItem
import app.ui.extensions.ImageLoader

class ParticipantItem : AdapterItem<ParticipantItem, ParticipantItem.ParticipantViewHolder> {

    companion object {
        fun create(participant: ClassParticipant, userId: String) : ParticipantItem {
            // The identifier is the hash of the name alone, so participants with equal names get
            // equal identifiers.
            return ParticipantItem(participant, userId).withIdentifier(participant.name.hashCode())
        }

        /**
         * Builds one item per participant in input order, all sharing the same userId.
         */
        fun createList(list: List<ClassParticipant>, userId: String): List<ParticipantItem> {
            val result = mutableListOf<ParticipantItem>()
            for (item in list) {
                result.add(create(item, userId))
            }
            return result
        }
    }

    var participant: ClassParticipant
        private set
    private val userId: String

    constructor(participant: ClassParticipant, userId: String) {
        this.participant = participant
        this.userId = userId
    }

    override fun getType(): Int {
        return R.id.fastadapter_calendareventparticipantitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_calendar_event_participant
    }

    override fun createViewHolder(view: View): ParticipantViewHolder {
        return ParticipantViewHolder(view)
    }

    class ParticipantViewHolder : FastAdapterHolders.AdapterViewHolder<ParticipantItem> {

        private val view: View
        private var imageView: ImageView
        private var nameView: TextView

        constructor(view: View) : super(view) {
            this.view = view
            imageView = itemView.findViewById(R.id.participant_image)
            nameView = itemView.findViewById(R.id.participant_name)
        }

        override fun bindView(item: ParticipantItem, payloads: List<Any>) {
            val user = item.participant
            // A null or blank imageUrl falls back to the default avatar. The !! below depends on
            // this check.
            if (!user.imageUrl.isNullOrBlank())
                ImageLoader.load(imageView, user.imageUrl!!)
            else
                ImageLoader.loadPlaceholder(imageView, R.drawable.img_avatar_default)

            nameView.text = user.name

            // isHighlighted is nullable, and null is treated as not highlighted.
            if (user.isHighlighted ?: false) {
                nameView.setTextColor(Constants.secondaryColor)
            } else {
                // Both branches set the colour on every bind, so a recycled holder never keeps the
                // previous participant's highlight.
                nameView.setTextColor(ContextCompat.getColor(nameView.context, if (Constants.USE_MAIN_COLOUR) R.color.main_colour else R.color.accent_colour))
            }
        }

        /**
         * Nothing is released here, because the next bind overwrites the image and the text.
         */
        override fun unbindView(item: ParticipantItem) {
        }
    }
}
