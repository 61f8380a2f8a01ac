package com.solnotor.mywellness.challengenew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import notifications.ChallengeViewModel
import resource.ResultCallback

/** A challenge's details: its id and state; a closed challenge also shows the member's (or team's) result. */
class ChallengeBaseDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_base_detail)
        val id = intent.getStringExtra(EXTRA_ID).orEmpty()
        val closed = intent.getBooleanExtra(EXTRA_CLOSED, false)
        title = getString(R.string.challenge_detail_name, id)
        findViewById<TextView>(R.id.challengeName).text = title
        val state = getString(if (intent.getBooleanExtra(EXTRA_SUBSCRIBED, false)) R.string.challenge_detail_joined else R.string.challenge_detail_not_joined) +
                "\n" + getString(if (closed) R.string.challenge_detail_closed else R.string.challenge_detail_open)
        val details = findViewById<TextView>(R.id.challengeDetails)
        details.text = state
        if (closed && id.isNotEmpty()) {
            ViewModelProvider(this).get(ChallengeViewModel::class.java).loadChallenge(this, id).observe(this, object : ResultCallback<ClosedChallenge>() {
                override fun onSuccess(data: ClosedChallenge) {
                    val p = if (data.participantsType == ChallengeParticipantsTypes.Team) data.team else data.individual
                    if (p != null) details.text = state + "\n" + getString(R.string.challenge_detail_result, p.name.orEmpty(), p.position ?: 0, p.score.orEmpty())
                }
            })
        }
    }

    companion object {
        private const val EXTRA_ID = "challenge_id"
        private const val EXTRA_SUBSCRIBED = "challenge_subscribed"
        private const val EXTRA_CLOSED = "challenge_closed"

        @JvmStatic
        fun createIntent(context: Context, challengeId: String?, isSubscribed: Boolean, isClosed: Boolean): Intent =
                Intent(context, ChallengeBaseDetailActivity::class.java).putExtra(EXTRA_ID, challengeId)
                        .putExtra(EXTRA_SUBSCRIBED, isSubscribed).putExtra(EXTRA_CLOSED, isClosed)
    }
}
