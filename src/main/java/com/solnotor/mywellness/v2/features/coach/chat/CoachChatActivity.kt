/*
 * Loads one coach conversation and shows each message as two rows. createIntent puts the
 * conversation id and the title into extras; the id goes into the messages request and the title
 * into the toolbar. On success each Message becomes a time row followed by a text row. The
 * user-side item types are used when the author's id equals the signed-in user id, and the
 * coach-side types otherwise; a failure shows the shared error.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CoachChatBinding
import app.chat.ChatCoachMessageItem
import app.chat.ChatCoachTimeItem
import app.chat.ChatMessageItem
import app.chat.ChatUserMessageItem
import app.chat.ChatUserTimeItem
import app.home.BaseActivity
import app.network.ApiClient
import app.network.resourceLiveData
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import resource.ResultCallback
import utils.ActivityThemeUtils

/** One conversation with a coach (opened from a coach's reply): its messages, oldest first, each under its author and time. */
class CoachChatActivity : BaseActivity() {

    companion object {
        private const val EXTRA_CONVERSATION_ID = "extra_conversation_id"
        private const val EXTRA_TITLE = "extra_title"

        fun createIntent(context: Context, conversationId: String, title: String): Intent =
            Intent(context, CoachChatActivity::class.java)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
                .putExtra(EXTRA_TITLE, title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CoachChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar.toolbar, true, true, true)
        // The default title is cleared so that only the toolbar's textName shows the heading.
        supportActionBar?.title = null
        // A missing or empty title falls back to the generic coach messages text.
        binding.toolbar.textName.text = intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() } ?: getString(R.string.coach_messages)
        val adapter = FastItemAdapter<ChatMessageItem>()
        binding.chatRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.chatRecyclerView.adapter = adapter
        val userId = ActivityThemeUtils.getUserId(this)
        // A missing extra becomes an empty string, so the request is still sent, with an empty
        // conversationId.
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID) ?: ""
        resourceLiveData { ApiClient(this).get<List<Message>>("user/messages?conversationId=$conversationId") }
            .observe(this, object : ResultCallback<List<Message>>() {
                // the member's own messages in their rows, the coach's under the coach's name
                override fun onSuccess(data: List<Message>) {
                    // flatMap keeps the server's order and doubles the count: three messages give
                    // six rows, each a time row and then a text row. When author is null,
                    // author?.id is null, so the message counts as the user's only if userId is
                    // null too.
                    adapter.set(data.flatMap { message ->
                        if (message.author?.id == userId) listOf(ChatUserTimeItem(message), ChatUserMessageItem(message))
                        else listOf(ChatCoachTimeItem(message), ChatCoachMessageItem(message))
                    })
                }

                override fun onError(data: List<Message>?, message: String) = showError()
            })
    }
}
