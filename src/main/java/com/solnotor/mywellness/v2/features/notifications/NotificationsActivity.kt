/*
 * Hosts the notifications fragment and turns results from the challenge ViewModel into navigation:
 * new screens, a prize dialog, a sync request or a pending intent. onCreate attaches the fragment
 * and observes the notification list and the facility profile. The eleven navigation observers are
 * registered only when the profile callback succeeds, or when it fails but still returns data. The
 * profile is then kept in facilityProfile, which the invite handlers read for a facility id. Each
 * observer acts only in its success callback, except the records one, which also acts on error.
 */
package com.solnotor.mywellness.v2.features.notifications

import app.binding.NotificationsBinding2
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.notifications.task.NotificationDialogActivity
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.sdk.android.core.model.ActivityRecord
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import resource.ResultCallback
import notifications.ChallengeViewModel
import sync.SyncRequests
import app.home.BaseActivity
import model.NotificationItem

class NotificationsActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Starts the screen with a plain intent and no extras, so the caller stays below it on the
         * back stack.
         */
        fun launch(activity: Activity) {
            val launchIntent = Intent(activity, NotificationsActivity::class.java)
            activity.startActivity(launchIntent)

        }
    }

    /**
     * Created on first access, which happens in onCreate after super. Scoping the provider to this
     * activity keeps the same instance across configuration changes.
     */
    private val viewModel: ChallengeViewModel by lazy {
        return@lazy ViewModelProvider(this).get(ChallengeViewModel::class.java)
    }

    private var panelFragment: NotificationsFragment? = null

    /**
     * Stays null until the profile callback succeeds. The invite handlers then fall back to an
     * empty facility id.
     */
    private var facilityProfile: FacilityPublicProfile? = null

    /**
     * Assigned in onCreate before any other access.
     */
    private lateinit var binding: NotificationsBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationsBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)

        // The non-null assertion throws if no action bar exists at this point.
        supportActionBar!!.apply {
            setTitle(R.string.mynotifications_title)
        }

        //Fragment creation
        panelFragment = supportFragmentManager.findFragmentByTag("notification_panel") as NotificationsFragment?
        panelFragment = panelFragment ?: NotificationsFragment.createInstance()
        // Looking up the fragment by tag first reuses one that was restored after recreation. The
        // replace keeps a single fragment in the container under the same tag.
        supportFragmentManager.beginTransaction().replace(R.id.container, panelFragment!!, "notification_panel")
                .commit()

        // Only failures are handled here; a successful list does nothing in this activity.
        viewModel.requestNotifications().observe(this, object : ResultCallback<List<NotificationItem>>() {
            override fun onSuccess(result: List<NotificationItem>) {

            }

            override fun onError(data: List<NotificationItem>?, message: String) {
                showError()
            }
        })

        viewModel.getProfile(this).observe(this, object : ResultCallback<FacilityPublicProfile>() {
            // An error that still carries data, such as a stored profile, is treated as a success.
            // The navigation observers are then registered anyway, and showError runs only when no
            // profile is available.
            override fun onError(data: FacilityPublicProfile?, message: String) {
                if (data != null) {
                    onSuccess(data)
                } else {
                    showError()
                }
            }

            // The profile is stored before the observers are attached, so invite results that
            // arrive later can read its facility id.
            override fun onSuccess(result: FacilityPublicProfile) {
                facilityProfile = result
                observeChallengePrize()
                observeChallengeShare()
                observeChallengeView()
                observeChallengeLinks()
                observeCalendarEvents()
                observeActivityInvite()
                observeChallengeInvite()
                observeEventInvite()
                observeRecordsNavigation()
                observeDialogMessages()
                observePushRedirect()
            }
        })
    }

    private fun observeChallengePrize() {
        // The pair holds the closed challenge first and a prize flag second.
        viewModel.getChallengePrize().observe(this, object : ResultCallback<Pair<ClosedChallenge, Boolean>>() {
            override fun onSuccess(result: Pair<ClosedChallenge, Boolean>) {

                val challenge = result.first
                val hasPrize = result.second

                // With the flag set, the challenge detail screen opens. Without it, a dialog shows
                // the prize picture and a prize-received sync is requested.
                if (hasPrize) {
                    startActivity(ChallengeBaseDetailActivity.createIntent(this@NotificationsActivity, challenge.id, true, true))

                } else {
                    // Despite its name, this holds the prize picture URL. Individual challenges
                    // use individualPrize, and every other participant type uses teamPrize. A null
                    // URL becomes an empty string.
                    val winnerName: String? =
                            if (challenge.participantsType == ChallengeParticipantsTypes.Individual) {
                                challenge.individualPrize.pictureUrl
                            } else {
                                challenge.teamPrize.pictureUrl
                            }
                    val displayName = winnerName ?: ""

                    MwAlertDialog
                            .newInstance(MwAlertDialog.Params()
                                    .setTitle(resources.getString(R.string.challenge_get_prize))
                                    .setMessage(resources.getString(R.string.challenge_claimPrize_text))
                                    .setMainActionText(resources.getString(R.string.common_ok))
                                    .setPrizeImageUrl(displayName))
                            .show(supportFragmentManager, "NO DATA")
                    // The sync is requested as soon as the dialog is shown, not when the user taps
                    // OK.
                    SyncRequests.requestPrizeReceivedSync(this@NotificationsActivity, challenge.id)
                }
            }
        })
    }

    private fun observeCalendarEvents() {
        viewModel.getCalendarEvent().observe(this, object : ResultCallback<CalendarEvent>() {
            override fun onSuccess(result: CalendarEvent) {
                // A non-blank resultId opens the result screen, addressed by class name, with the
                // id and the start time. The non-null assertion throws if startDate is null.
                // Otherwise the calendar event opens with the event's own facility id.
                if (result.resultId.isNotBlank()) {
                    startActivity(Intent()
                            .setClassName(this@NotificationsActivity, "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity")
                            .putExtra("extra_id", result.resultId)
                            .putExtra("extra_date_millis", result.startDate!!))
                } else {
                    startCalendarEvent(result.facilityId, result.eventId, result.partitionDate, "", true)
                }

            }
        })
    }

    private fun observeChallengeInvite() {
        viewModel.getChallengeInviteDetails().observe(this, object : ResultCallback<Pair<String, Int>>() {
            override fun onSuccess(result: Pair<String, Int>) {
                val challengeId = result.first
                val partitionDate = result.second

                // If the profile is null or its facilityId is null, an empty id is used. A profile
                // with facilityId "F1" yields "F1".
                val calendarScopeId: String = if (facilityProfile == null) "" else facilityProfile!!.facilityId ?: ""

                startCalendarEvent(calendarScopeId, challengeId, partitionDate, "", true)

            }
        })
    }

    private fun observeChallengeShare() {
        viewModel.getToShareChallengeShowDetails().observe(this, object : ResultCallback<String>() {
            override fun onSuccess(result: String) {
                // An empty challenge id is ignored, so no detail screen opens.
                if (result.isNotEmpty())
                    startActivity(ChallengeBaseDetailActivity.createIntent(this@NotificationsActivity, result, true, false))
            }
        })
    }

    private fun observeRecordsNavigation() {
        // The records screen opens on both success and error, and the RecordKind value is not
        // used.
        viewModel.getRecordsRedirect().observe(this, object : ResultCallback<RecordKind>() {
            override fun onSuccess(result: RecordKind) {
                openRecords()
            }

            override fun onError(data: RecordKind?, message: String) {
                openRecords()
            }

            fun openRecords() {
                startActivity(Intent(this@NotificationsActivity, (RecordsActivity::class.java)))
            }
        })
    }

    private fun observeActivityInvite() {
        viewModel.getActivityRecordInviteDetails().observe(this, object : ResultCallback<ActivityRecord>() {
            override fun onSuccess(result: ActivityRecord) {
                // Deleted records are skipped. For live records, the non-null assertion on
                // partitionDate throws if it is missing.
                if (!result.isDeleted) {
                    val calendarId: String = facilityProfile?.facilityId ?: ""
                    startCalendarEvent(calendarId, result.id, result.partitionDate!!, "", true)

                }
            }
        })
    }

    private fun observePushRedirect() {
        viewModel.getToRedirect().observe(this, object : ResultCallback<String>() {
            override fun onSuccess(result: String) {
                val startIntent = com.solnotor.mywellness.v2.features.splash.SplashActivity.createPushIntent(this@NotificationsActivity, result)
                // The back stack is HomeActivity's parent chain plus the splash push intent, so
                // backing out of the target leads to the home screen.
                val stack = TaskStackBuilder.create(this@NotificationsActivity)
                stack.addParentStack(HomeActivity::class.java)
                stack.addNextIntent(startIntent)
                // The request code is the current time in milliseconds cut down to an Int, so each
                // redirect usually gets its own PendingIntent. From API 31 a mutability flag is
                // mandatory, so FLAG_IMMUTABLE is added there.
                val pendingIntent = stack.getPendingIntent(System.currentTimeMillis().toInt(), if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
                // send fires the stack at once. A null PendingIntent is skipped.
                pendingIntent?.send()
            }
        })
    }

    private fun observeChallengeView() {
        viewModel.getToViewChallengeShowDetails().observe(this, object : ResultCallback<String>() {
            override fun onSuccess(result: String) {
                // Unlike the share and link observers, this one has no empty-id check, and it
                // passes the same flags as the prize path.
                startActivity(ChallengeBaseDetailActivity.createIntent(this@NotificationsActivity, result, true, true))
            }
        })
    }

    private fun observeEventInvite() {
        viewModel.getEventInviteDetails().observe(this, object : ResultCallback<Pair<String, Int>>() {
            override fun onSuccess(result: Pair<String, Int>) {
                val eventId = result.first
                val partitionDate = result.second

                // The same empty-id fallback as the challenge invite, written as an explicit null
                // check.
                var calendarId = ""
                if (facilityProfile != null) {
                    calendarId = facilityProfile!!.facilityId ?: ""
                }
                startCalendarEvent(calendarId, eventId, partitionDate, "", true)

            }
        })
    }

    /**
     * Every caller passes an empty image and forceFetch set to true, so the event screen always
     * receives the flag to fetch.
     */
    private fun startCalendarEvent(facilityId: String, eventId: String, partitionDate: Int, image: String, forceFetch: Boolean) {
        startActivity(CalendarEventActivity.createIntent(this, facilityId, eventId, partitionDate, image, forceFetch))
    }

    private fun observeDialogMessages() {
        viewModel.getDialogRedirect().observe(this, object : ResultCallback<String>() {
            override fun onSuccess(dialogMessage: String) {
                // The message string is passed unchanged to the dialog activity, which shows as
                // its own screen.
                NotificationDialogActivity.Companion.start(this@NotificationsActivity, dialogMessage)
            }
        })
    }

    private fun observeChallengeLinks() {
        viewModel.getChallengeLink().observe(this, object : ResultCallback<String>() {
            override fun onSuccess(result: String) {
                if (result.isNotEmpty())
                    // Same handling as the share observer: empty links are ignored, and the detail
                    // screen opens with true, false.
                    startActivity(ChallengeBaseDetailActivity.createIntent(this@NotificationsActivity, result, true, false))
            }
        })
    }

}
