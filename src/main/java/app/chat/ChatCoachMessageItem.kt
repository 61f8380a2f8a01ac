/*
 * Binds a coach chat bubble. It shows the first attachment as an image or hides the image slot,
 * sets the message text, shows the author's avatar only on selected items, positions the card
 * arrow, and wires taps and long presses. The base ChatMessageItem supplies the message, the
 * selected flag and the shared MessageViewHolder. That holder's views may be null, so every view
 * access is null-guarded. Tapping the image opens it full screen through openAttachment, and a
 * long press copies the text through copyMessageText.
 */
package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.URLUtil
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import com.solnotor.mywellness.v2.features.coach.chat.ImageActivity
import app.ui.extensions.ImageLoader
import messenger.Attachment
import extensions.showIf

class ChatCoachMessageItem constructor(message: Message) : ChatMessageItem(message) {

    override fun getType(): Int = R.id.fastadapter_message_coach_item_id

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_chat_message_coach

    override fun bindView(holder: MessageViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        // Only the first attachment is displayed, and the image's minimum size comes straight from
        // that attachment's width and height.
        holder.image?.let { image ->
            if (message.attachments.isEmpty().not()) {
                message.attachments[0]?.let {
                    image.minimumWidth = it.width
                    image.minimumHeight = it.height
                    image.visibility = View.VISIBLE
                    image.transitionName = it.url

                    ImageLoader.load(image, it.url)

                    // The caption is hidden when it is empty or equals the file name guessed from
                    // the URL. For example, text "photo.jpg" sent with a URL ending in
                    // /files/photo.jpg shows only the image.
                    holder.messageText?.let { message ->
                        val hasText =
                            this@ChatCoachMessageItem.message.text.isNotEmpty() && this@ChatCoachMessageItem.message.text != URLUtil.guessFileName(
                                it.url,
                                null,
                                null
                            )

                        message.showIf(visible = hasText)
                    }

                    image.setOnClickListener { view ->
                        openAttachment(it, view)
                    }
                }
            } else {
                // With no attachments the text is shown, and the image slot is removed from layout
                // with GONE.
                holder.messageText?.visibility = View.VISIBLE
                image.visibility = View.GONE
            }
        }

        holder.messageText?.text = message.text

        // The avatar is loaded only on selected items. Unselected items use INVISIBLE, so the row
        // still reserves the avatar's space.
        holder.iconImage?.let { icon ->
            if (selected) {
                if (message.author?.pictureUrl.isNullOrBlank()) {
                    holder.iconImage?.let {
                        // Fallback drawable when the author has no picture
                        ImageLoader.loadPlaceholder(it, R.drawable.placeholder_avatar)
                    }
                } else {
                    holder.iconImage?.let { ImageLoader.load(it, message.author?.pictureUrl!!) }
                }
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.INVISIBLE
            }
        }

        holder.cardLayout?.let {
            // Selected items get arrow offset 0 and the others get minus the arrow height, e.g.
            // -12f for a 12 px arrow.
            it.setArrowPosition(if (selected) 0f else -it.getArrowHeight())
        }

        // Returning true from copyMessageText marks the long press as consumed.
        holder.itemView.setOnLongClickListener { view ->
            copyMessageText(holder, this@ChatCoachMessageItem, view)
        }
    }

    /**
     * Gives the tapped view the URL as its transition name, the same one bindView set on the
     * image, then starts ImageActivity for that URL.
     */
    private fun openAttachment(attachment: Attachment, view: View) {
        view.setTransitionName(attachment.url)
        view.context.startActivity(
            ImageActivity.createIntent(
                view.context,
                attachment.url,
                ""
            )
        )
    }

    private fun copyMessageText(
        holder: MessageViewHolder,
        item: ChatCoachMessageItem,
        view: View
    ): Boolean {
        // If the clipboard service comes back null, nothing is copied; otherwise the text is
        // stored as a plain-text clip labelled "Copied message".
        val clipboard =
            holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(ClipData.newPlainText("Copied message", item.message.text))
        return true
    }
}
