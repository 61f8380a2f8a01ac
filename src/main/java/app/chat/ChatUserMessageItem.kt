/*
 * Binds the user's own chat bubble much like the coach bubble, with three differences. The image
 * height is derived from its width, the avatar slot is never shown, and no author picture is
 * loaded. Tapping the image opens ImageActivity, and a long press copies the message text to the
 * clipboard.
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

class ChatUserMessageItem constructor(message: Message) : ChatMessageItem(message) {

    override fun getType(): Int = R.id.fastadapter_message_user_item_id

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_chat_message_user

    override fun bindView(viewHolder: MessageViewHolder, payloads: List<Any>) {
        super.bindView(viewHolder, payloads)

        viewHolder.image?.let { image ->
            if (message.attachments.isEmpty().not()) {
                message.attachments[0]?.let {
                    image.minimumWidth = it.width
                    // Height is three quarters of the width using integer division. Width 400
                    // gives 300, and width 402 gives 100 * 3 = 300 as well.
                    image.minimumHeight = (it.width / 4) * 3
                    image.visibility = View.VISIBLE
                    image.transitionName = it.url

                    ImageLoader.load(image, it.url)

                    // The caption is hidden when the text is empty or equals the file name URLUtil
                    // guesses from the URL, such as "img.png" for a URL ending in /img.png.
                    viewHolder.messageText?.let { textView ->
                        val hasText =
                            message.text.isNotEmpty() && message.text != URLUtil.guessFileName(
                                it.url,
                                null,
                                null
                            )

                        textView.showIf(visible = hasText)
                    }

                    image.setOnClickListener { view ->
                        openAttachment(it, view)
                    }
                }
            } else {
                // With no attachments the text is shown, and the image is taken out of the layout
                // with GONE.
                viewHolder.messageText?.visibility = View.VISIBLE
                viewHolder.image?.visibility = View.GONE
            }
        }

        viewHolder.messageText?.text = message.text

        viewHolder.iconImage?.let {
            // showAvatar is a constant false, so the icon is always INVISIBLE and only reserves
            // its space.
            it.visibility = if (showAvatar) View.VISIBLE else View.INVISIBLE
        }

        // Arrow offset is 0 when selected and minus the arrow height otherwise.
        viewHolder.cardLayout?.let { card ->
            card.setArrowPosition(if (selected) 0f else -card.getArrowHeight())
        }

        viewHolder.itemView.setOnLongClickListener { view ->
            copyMessageText(viewHolder, this@ChatUserMessageItem, view)
        }
    }

    /**
     * Names the tapped view after the URL, the same transition name bindView gave the image,
     * before opening ImageActivity.
     */
    private fun openAttachment(attachment: Attachment, view: View) {
        view.transitionName = attachment.url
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
        item: ChatUserMessageItem,
        view: View
    ): Boolean {
        // If the clipboard service is null, nothing is copied; returning true still consumes the
        // long press.
        val clipboard =
            holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(ClipData.newPlainText("Copied message", item.message.text))
        return true
    }
}
