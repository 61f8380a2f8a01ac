package com.solnotor.mywellness.v2.features.coach.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.home.BaseActivity
import app.network.ApiClient
import app.network.resourceLiveData
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import resource.ResultCallback

/** One conversation with a coach: its messages, oldest first (opened from a coach's reply). */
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
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(list)
        title = intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() } ?: getString(R.string.coach_messages)
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID) ?: ""
        resourceLiveData { ApiClient(this).get<List<Message>>("user/messages?conversationId=$conversationId") }
            .observe(this, object : ResultCallback<List<Message>>() {
                override fun onSuccess(data: List<Message>) =
                    data.forEach { message -> list.addView(TextView(this@CoachChatActivity).apply { text = message.text }) }

                override fun onError(data: List<Message>?, message: String) = showError()
            })
    }
}
