/*
 * Shows a featured class screen for one physical activity id taken from the launching intent. The
 * screen has a header image, an optional video that starts muted, class facts, a description and a
 * list of upcoming scheduled sessions. onCreate reads the extras and builds the player, toolbar
 * and list. loadData then observes two view-model streams that fill the info views, the
 * description and the schedule adapter. Row buttons call back into the activity, which opens
 * detail, room layout or pass screens, shows status or unbook prompts, or books directly. Screens
 * started for a result trigger a schedule-only reload when they return, and the player follows the
 * resume, pause and destroy callbacks.
 */
package com.solnotor.mywellness.v2.features.classes.featured

import com.solnotor.mywellness.v2.features.device.calendar.getCalendarPermissions
import app.binding.FeaturedClassBinding
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.delegates.AppBarColorListener
import modules.ModuleActivity
import app.player.PlayerManager
import app.schedule.CalendarHeaderAdapter
import timetable.ClassItem
import recycler.RecyclerDecoration
import resource.ResultCallback
import viewmodel.CalendarEventViewModel
import app.ui.extensions.ImageLoader
import app.ui.extensions.getMainColor
import app.ui.extensions.getSecondaryColor
import app.util.format.ImageSizing
import app.calendar.reminders.ClassReminderScheduler
import app.calendar.reminders.applyCalendarEventStatus
import calendarclass.actions.ClassActionHandler
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.ClassDescription
import com.solnotor.mywellness.support.view.InfoView
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarData
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventFennoTraActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.sdk.theme.widget.SolnotorButton
import extensions.hide
import extensions.show
import app.analytics.Analytics
import booking.BookingResult

class FeaturedClassActivity: ModuleActivity(), CalendarEventView.OnEventClickListener, PlayerManager.PlayerCallbacks {

    /**
     * Null until onCreate passes the extras check. Every use goes through ?., so an early finish
     * leaves onPause and onDestroy with nothing to call.
     */
    private var playerManager: PlayerManager? = null
    /**
     * Set only by the first onPlaybackPaused callback. Until then toggleVideo and toggleAudio
     * ignore taps.
     */
    private var playerReady = false
    /**
     * Tracks whether playback was started from this screen. stopVideo, playVideo and
     * onPlaybackEnded keep it in step with the play overlay.
     */
    private var videoPlaying = false
    /**
     * Set when playback ends, so the next playVideo passes 0 to playAt instead of null. playVideo
     * clears it once used.
     */
    private var restartOnPlay = false
    /**
     * Starts at 0, so the source is set muted. mute and unmute switch it between exactly 0 and 1,
     * which is what toggleAudio compares against.
     */
    private var volume = 0f
    /**
     * Holds the handler passed to retryAction while the calendar permission request is open, so
     * the result can be forwarded to it.
     */
    private var actionHandler: ClassActionHandler? = null
    private lateinit var binding: FeaturedClassBinding
    private lateinit var colorAppBarLayout: AppBarColorListener

    /**
     * Created on first access, from loadData or a booking click, and scoped to this activity.
     */
    private val viewModel: CalendarEventViewModel by lazy {
        ViewModelProvider(this)
                .get(CalendarEventViewModel::class.java)
    }

    /**
     * Assigned in setupClassesList, which onCreate runs before loadData. This keeps the result
     * callbacks from touching it uninitialised.
     */
    private lateinit var classesAdapter: CalendarHeaderAdapter
    /**
     * The empty default is replaced in onCreate before loadData uses it for both queries.
     */
    private var physicalActivityId: String = ""
    private var category: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeaturedClassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // fallback if no physicalActivityId is passed
        if (intent.getStringExtra(PHYSICAL_ACTIVITY_ID_EXTRA) == null) {
            finish()
            return
        }
        // setup video player
        playerManager = PlayerManager(this, binding.playerVideoView, null, this)
        setupToolbar(getMainColor())
        loadImage(intent.getStringExtra(IMAGE_EXTRA) ?: "")
        setupVideo(intent.getStringExtra(VIDEO_EXTRA) ?: "")
        setupClassesList(intent.getStringExtra(TITLE_EXTRA) ?: "")
        // Read after the view setup but before loadData, which queries by this id. category is
        // likewise needed before showClassInfo runs.
        physicalActivityId = intent.getStringExtra(PHYSICAL_ACTIVITY_ID_EXTRA) ?: ""
        category = intent.getStringExtra(CATEGORY_EXTRA) ?: ""
        loadData()
    }

    override fun onDestroy() {
        playerManager?.releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        // Goes through stopVideo first so the flag and play overlay reset, then pauses the player
        // itself.
        stopVideo()
        playerManager?.pausePlayer()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the handler stored by retryAction. It stays null when no booking has asked
        // for calendar permissions.
        actionHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, pairing with pausePlayer in onPause.
        playerManager?.initPlayer()
    }

    private fun stopVideo() {
        videoPlaying = false
        playerManager?.pause()
        binding.playVideo.show()
    }

    private fun playVideo() {
        videoPlaying = true
        // Fades the image only while it is still visible. After the first play its alpha is 0, so
        // later plays skip the animation.
        if (binding.image.alpha != 0f) {
            binding.image.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .start()
        }
        // After playback ended, restartOnPlay turns this into playAt(0). Otherwise null is passed.
        playerManager?.playAt(if (restartOnPlay) 0 else null)
        restartOnPlay = false
        binding.playVideo.hide()
    }

    private fun setupToolbar(initialColor: Int) {
        setupToolbar(binding.toolbar,
                hasBackButton = true,
                canShare = true,
                isMyWellness = true)

        binding.collapsingToolbar.setCollapsedTitleTextColor(getSecondaryColor())
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)

        supportActionBar?.title = ""
        binding.collapsingToolbar.title = ""

        colorAppBarLayout = object : AppBarColorListener(
                activity = this,
                color = initialColor,
                toolbar = binding.toolbar) {

            // Collapsing the toolbar stops the video, which keeps it from playing while the header
            // is scrolled out of view.
            override fun applyCollapsedStyle() {
                super.applyCollapsedStyle()
                if (videoPlaying) {
                    stopVideo()
                }
            }
        }

        // The listener receives every offset change of the app bar and decides when to apply the
        // collapsed style.
        binding.appBar.addOnOffsetChangedListener(colorAppBarLayout)
    }

    private fun setupClassesList(title: String) {
        // Pull-to-refresh is disabled. The view only shows a spinner, driven by onLoading and
        // onSuccess in loadData.
        binding.loadingView.isEnabled = false
        binding.textHeader.text = title
        // Starts empty; replaceEvents fills the adapter when the schedule arrives.
        val classesList = mutableListOf<ClassItem>()
        classesAdapter = CalendarHeaderAdapter(classesList, this)
        binding.recyclerClasses.adapter = classesAdapter
        binding.recyclerClasses.layoutManager = LinearLayoutManager(this)

        val headerDecoration = RecyclerDecoration(classesAdapter)
        binding.recyclerClasses.addItemDecoration(headerDecoration)
        classesAdapter.registerAdapterDataObserver(HeaderDecorationObserver(headerDecoration))
    }

    private fun loadImage(imageUrl: String) {
        // An empty URL, as produced by a missing extra, leaves the image view untouched.
        if (imageUrl.isNotEmpty()) {

            // The target size is the screen width by the featured image height dimension,
            // center-cropped.
            val creator = Picasso.with(this)
                    .load(imageUrl)
                    .resize(ImageSizing.getScreenWidth(this),
                            resources.getDimensionPixelOffset(R.dimen.featured_class_image_height))
                    .centerCrop()
            creator.into(binding.image)
            ImageLoader.load(binding.image, imageUrl, ImageCallback(this, binding.image))
        }
    }

    private fun setupVideo(videoUrl: String){
        val videoToLoad = videoUrl.replace("","")
        // With a blank URL no source is set and no click listeners are attached, so the video
        // controls stay inert.
        if (videoToLoad.isNotBlank()) {
            playerManager?.setSource(videoToLoad, volume = volume)
            binding.playVideoLayout.show()
            binding.playVideoLayout.setOnClickListener { toggleVideo() }
            binding.audioVideo.setOnClickListener { toggleAudio() }
        }
    }

    private fun FeaturedClassActivity.toggleAudio() {
        // Taps arriving before the player reports ready are ignored.
        if (playerReady) {
            if (volume == 0f) {
                unmute()
            } else {
                mute()
            }
        }
    }

    private fun FeaturedClassActivity.toggleVideo() {
        if (playerReady) {
            if (videoPlaying) {
                stopVideo()
            } else {
                playVideo()
            }
        }
    }

    private fun showDescription(description: String) {
        // loadData only calls this with non-blank text, so the check matters only for direct
        // calls.
        if (description.isNotEmpty()) {
            binding.textDescriptionLabel.show()
            binding.layoutDescription.show()
            binding.textDescription.text = description
            // Read more is hidden only when the text reports exactly four lines. Any other count
            // wires the tap to expandDescription.
            if (binding.textDescription.lineCount == 4) {
                binding.textReadMore.hide()
            } else {
                binding.textReadMore.setOnClickListener { expandDescription() }
            }
        }
    }

    private fun expandDescription() {
        // Animates maxLines up to the current full line count, revealing the rest of the text.
        val textAnimation = ObjectAnimator.ofInt(binding.textDescription, "maxLines",
                binding.textDescription.lineCount)
        textAnimation.addListener(DescriptionAnimatorListener(this))

        // set animation duration based on lines to expand
        val animationDuration = (binding.textDescription.lineCount - 4) * 50
        textAnimation.setDuration(if (animationDuration < 0) 0 else animationDuration.toLong()).start()
    }

    private fun showClassInfo(duration: Long,
                              calories: Int,
                              moves: Int,
                              level: Set<CalendarEvent.ExpertiseLevel>,
                              category: String) {

        // Each fact view is filled and shown only when its value is present. An empty category, or
        // a duration, calories or moves value of zero or less, leaves that view untouched.
        if (category.isNotEmpty()) {
            binding.infoCategory.setInfo(category)
        }

        if (duration > 0) {
            binding.infoDuration.setInfo(getString(R.string.common_up_to, duration.toString()))
        }
        if (calories > 0) {
            binding.infoCalories.setInfo(getString(R.string.up_to_per_class, calories.toString()))
        }
        if (moves > 0) {
            binding.infoMoves.setInfo(getString(R.string.up_to_per_class, moves.toString()))
        }

        if (level.isNotEmpty()) {
            val textBuilder = StringBuilder()
            // Joins the labels with ", " in the set's iteration order. For example, {Beginner,
            // Pro} gives the level 1 label, then ", ", then the level 4 label. Any level other
            // than Beginner, Advanced or Pro uses the level 2 label.
            level.forEachIndexed { index, lev ->
                if (index > 0) {
                    textBuilder.append(", ")
                }
                textBuilder.append(getString(when (lev) {
                    CalendarEvent.ExpertiseLevel.Beginner -> { R.string.workouts_expertiseLevel_1 }
                    CalendarEvent.ExpertiseLevel.Advanced -> { R.string.workouts_expertiseLevel_3 }
                    CalendarEvent.ExpertiseLevel.Pro -> { R.string.workouts_expertiseLevel_4 }
                    else -> { R.string.workouts_expertiseLevel_2 }
                }))
            }
            binding.infoLevel.setInfo(textBuilder.toString())
        }
    }

    /**
     * Sets the text and makes the view visible in one step, so callers never show an empty info
     * view.
     */
    private fun InfoView.setInfo(text: String) {
        setContent(text)
        show()
    }

    private fun mute() {
        volume = 0f
        playerManager?.setVolume(0f)
        binding.audioVideo.setImageResource(R.drawable.audio_off)
    }

    private fun unmute() {
        volume = 1f
        playerManager?.setVolume(1f)
        binding.audioVideo.setImageResource(R.drawable.audio_on)
    }

    /**
     * scheduleOnly is true when returning from another screen. Only the session list is refreshed
     * then, leaving the title and facts as they were. The description request runs in both cases.
     */
    private fun loadData(scheduleOnly: Boolean = false) {
        viewModel.getScheduleData(this, physicalActivityId)
                .observe(this, object : ResultCallback<CalendarData>() {
                    override fun onLoading() {
                        binding.loadingView.isRefreshing = true
                    }

                    override fun onError(data: CalendarData?, error: String) {
                        // Errors are routed through onSuccess with any partial data, or an empty
                        // CalendarData. This stops the spinner and lets the empty state appear.
                        onSuccess(data ?: CalendarData())
                    }

                    override fun onSuccess(data: CalendarData) {
                        binding.loadingView.isRefreshing = false
                        if (scheduleOnly) {
                            showSchedule(data)
                        } else {
                            supportActionBar?.title = data.title

                            showClassInfo(data.duration, data.calories,
                                    data.moves, data.level, category)
                            showSchedule(data)
                        }
                    }

                    private fun showSchedule(data: CalendarData) {
                        val classes = data.classes
                        // A null or empty list shows the empty-state layout, titled from the
                        // intent extra and falling back to the data title.
                        if (!classes.isNullOrEmpty()) {
                            binding.textCalendarLabel.show()
                            binding.layoutEmpty.hide()
                            classesAdapter.replaceEvents(classes)
                        } else {
                            binding.textCalendarLabel.hide()
                            binding.layoutEmpty.show()
                            val title = intent.getStringExtra(TITLE_EXTRA) ?: data.title
                            binding.textNoClass.text = String.format(getString(R.string.no_class_scheduled),
                                    title, 2)
                        }
                    }
                })

        // The description stream is observed separately. A null or blank description leaves the
        // section hidden.
        viewModel.getClassDescription(this, physicalActivityId)
                .observe(this, object : ResultCallback<ClassDescription>() {
                    override fun onSuccess(data: ClassDescription) {
                        data.description?.let {
                            if (it.isNotBlank()) {
                                showDescription(it)
                            }
                        }
                    }
                })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads regardless of request or result code, so changes made in the detail or room
        // layout screens show up in the list.
        loadData(scheduleOnly = true)
    }

    override fun onUnbookClick(event: CalendarEvent,
                               roundButton: SolnotorButton?,
                               onUnbook: (confirmed: Boolean) -> Unit) {
        // The scheduler shows the confirmation and reports the user's choice through onUnbook.
        ClassReminderScheduler.showUnbookConfirmation(this, event, onUnbook)
    }

    override fun onBookClick(event: CalendarEvent,
                             roundButton: SolnotorButton?,
                             eventStatus: CalendarEvent.BookingStatus) {
        // Booking from a row goes through the room layout screen. It is started for a result so
        // the list reloads on return.
        startActivityForResult(CalendarEventRoomLayoutActivity.createIntent(this, event),
                REQUEST_CODE_CALENDAR_EVENT_ACTION)
    }

    override fun onJoinClick(event: CalendarEvent, roundButton: SolnotorButton?) {
        //Do Nothing
    }

    override fun onClosedStatusClick(event: CalendarEvent, roundButton: SolnotorButton?) {
        // The status from getBookingStatus(false, false) drives the flashbar content. Its rules
        // link logs an analytics event and opens the rules screen.
        Flashbar.Builder(this).applyCalendarEventStatus(event.getBookingStatus(false, false),
                object : Flashbar.Callback {
                    override fun onRulesClicked(flashbar: Flashbar) {
                        Analytics.getInstance().logEvent("classRules")
                        startActivity(CalendarEventFennoTraActivity.createIntent(this@FeaturedClassActivity))
                    }
                })
    }

    override fun onDefaultActionClick(event: CalendarEvent, roundButton: SolnotorButton?,
                                      eventStatus: CalendarEvent.BookingStatus) {
        // Shows a spinner on the row button while the request runs. The ClassActionHandler base
        // class handles the result display.
        roundButton?.showLoading()
        viewModel.bookEvent(this, event, null).observe(this,
                object: ClassActionHandler(this) {
                    override fun onSuccess(data: BookingResult.Action) {
                        super.onSuccess(data)
                        // After the base handling, only the returned event is replaced in the
                        // adapter, not the whole list.
                        classesAdapter.updateEvent(data.event)
                    }

                    override fun onFlashbarClosed() {
                        // do nothing
                    }

                    override fun onBookedEvent(event: CalendarEvent) {
                        // A successful booking hands the event to the reminder scheduler.
                        ClassReminderScheduler.observeBookingResult(this@FeaturedClassActivity, event)
                    }

                    override fun retryAction(actionResult: ClassActionHandler) {
                        // Keeps the handler before asking for calendar permissions. The answer
                        // returns through onRequestPermissionsResult, which forwards it to this
                        // handler.
                        actionHandler = actionResult
                        ActivityCompat.requestPermissions(
                                this@FeaturedClassActivity,
                                getCalendarPermissions(),
                                REQUEST_CODE_REMINDER_PERMISSION)
                    }
                })
    }

    override fun onShowPassClick(event: CalendarEvent, roundButton: SolnotorButton?) {
        startActivity(CalendarEventPassActivity.newIntent(this, event))
    }

    override fun onEventClick(view: CalendarEventView, calendarEvent: CalendarEvent) {
        // Logs the event name before opening its detail screen for a result.
        Analytics.getInstance().logEvent("featuredClassItem", mapOf("name" to calendarEvent.name))
        startActivityForResult(CalendarEventActivity.createIntentForEvent(this, calendarEvent, false),
                REQUEST_CODE_CALENDAR_EVENT_ACTION)
    }

    companion object {
        private const val PHYSICAL_ACTIVITY_ID_EXTRA = "physicalActivityId"
        private const val IMAGE_EXTRA = "image"
        private const val TITLE_EXTRA = "title"
        private const val VIDEO_EXTRA = "video"
        private const val CATEGORY_EXTRA = "category"
        /**
         * Shared by the detail and room layout launches. onActivityResult does not check it.
         */
        private const val REQUEST_CODE_CALENDAR_EVENT_ACTION = 112
        private const val REQUEST_CODE_REMINDER_PERMISSION = 453

        /**
         * Builds the intent under the same keys onCreate reads. Without a physicalActivityId
         * extra, the screen finishes immediately.
         */
        fun createIntent(context: Context,
                         physicalActivityId: String,
                         image: String,
                         title: String,
                         video: String,
                         category: String): Intent = Intent(context, FeaturedClassActivity::class.java)
                    .putExtra(PHYSICAL_ACTIVITY_ID_EXTRA, physicalActivityId)
                    .putExtra(IMAGE_EXTRA, image)
                    .putExtra(VIDEO_EXTRA, video)
                    .putExtra(TITLE_EXTRA, title)
                    .putExtra(CATEGORY_EXTRA, category)
    }

    override fun onPlaybackPaused() {
        // The first pause callback marks the player ready and calls toggleVideo. Since
        // videoPlaying is still false, that reaches playVideo and playback starts on its own.
        // Later pause callbacks do nothing here.
        if (!playerReady) {
            playerReady = true
            toggleVideo()
        }
    }

    override fun onPlaybackEnded() {
        // Acts only on playback started from this screen. It flags a restart and shows the
        // overlay, so the next tap plays from 0.
        if (videoPlaying) {
            restartOnPlay = true
            videoPlaying = false
            binding.playVideo.show()
        }
    }
}
