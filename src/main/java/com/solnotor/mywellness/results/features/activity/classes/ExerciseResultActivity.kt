/*
 * Shows one recorded activity result, loaded by the id and date passed in the intent, and offers
 * delete, share and, for classes not yet rated, a rate button. onCreate reads the extras and
 * observes the combined user profile and result load. On success it stores the result in the
 * `result` field, renders it with showResult using the profile's measurement system, and then runs
 * setupCalendarActions. A rate click fetches the calendar event and opens the rating bottom sheet,
 * whose outcome comes back through the fragment result listeners registered in onCreate. The menu
 * actions read the same `result` field, and a missing id or a failed load closes the screen.
 */
package com.solnotor.mywellness.results.features.activity.classes

import app.analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.delegates.AppBarColorListener
import app.home.BaseActivity as ModuleActivity
import viewmodel.CalendarEventViewModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.fijisportclub.results.R as ResultsR
import com.solnotor.mywellness.results.features.activity.shared.widget.PhysicalPropertyItemView
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.rating.RatingBottomSheetFragment
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import config.Constants
import app.results.binding.ActivityExerciseResultBinding
import ui.getTintedBackIcon
import events.EventBus
import extensions.getCalendarDay
import extensions.hide
import extensions.show
import dialogs.showConfirmDialog
import formatting.DateTextFormatter.formatDate
import formatting.DateTextFormatter.formatTime
import app.livedata.combineWith
import properties.PhysicalProperty
import resource.ResultCallback
import results.ActivityResult
import app.share.ShareActivityBottomSheet
import ui.getMainColor
import ui.getMenuItems
import ui.getSecondaryColor
import app.ui.extensions.loadImage
import app.delegates.BaseViewModel
import java.util.Date

class ExerciseResultActivity : ModuleActivity() {

    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this activity and
     * created on first access.
     */
    private val resultViewModel: BaseViewModel by lazy { ViewModelProvider(this).get(BaseViewModel::class.java) }

    private val calendarViewModel: CalendarEventViewModel by lazy { ViewModelProvider(this).get(CalendarEventViewModel::class.java) }

    /**
     * Assigned in onCreate; onCreateOptionsMenu later hands it the menu items, so it must be set
     * before the menu is created.
     */
    private lateinit var colorAppBarLayout: AppBarColorListener
    /**
     * Stays null until the combined load succeeds; the delete and share actions both check it and
     * do nothing useful while it is null.
     */
    private var result: ActivityResult? = null
    private lateinit var binding: ActivityExerciseResultBinding
    /**
     * Set only in onCreateOptionsMenu; if the result arrives before the menu exists, showResult
     * skips the visibility loop.
     */
    private var menu: Menu? = null

    /**
     * Listeners are bound to this activity's lifecycle and keyed by the rating sheet's request
     * keys; on continue the rate button is hidden and a top flashbar is shown for 2500 ms.
     */
    private fun registerResultListeners() {
        supportFragmentManager.setFragmentResultListener(RESULT_REQUEST_KEY_CONTINUE, this) { _, _ ->
            binding.buttonRate.hide()
            Flashbar.Builder(this)
                .setGravity(Flashbar.Gravity.TOP)
                .setDuration(2500L)
                .setTitle(getString(R.string.feedback_sent))
                .setMessage(getString(R.string.feedback_thanks))
                .setActionTitle(getString(R.string.common_continue))
                .setIcon(R.drawable.ic_check_light)
                .build()
                .show()
        }
        // Nothing to do when the rating sheet is cancelled
        supportFragmentManager.setFragmentResultListener(RESULT_REQUEST_KEY_CANCEL, this) { _, _ ->
        }
    }

    private fun showResult(measurementSystem: MeasurementSystemTypes) {
        // Copies the mutable field into a local val so the null check below can smart-cast it.
        val result = result

        if (result == null) {
            closeScreen()
            return
        }

        hideLoading()

        supportActionBar?.title = result.title
        binding.titleText.text = result.title

        // Makes every item of the options menu visible once a result exists.
        menu?.run {
            0.until(size()).forEach { getItem(it).isVisible = true }
        }

        if (!result.imageUrl.isNullOrEmpty()) {
            // The non-null assertion relies on the isNullOrEmpty check just above.
            binding.imageClass.loadImage(result.imageUrl!!)
        }

        // Inside run, `this` is the Date, so formatTime receives its epoch milliseconds; both
        // parts fill the date_at format string.
        result.date?.run {
            val formattedDate = String.format(
                getString(R.string.date_at),
                formatDate(this@ExerciseResultActivity, this),
                formatTime(time)
            )

            binding.dateText.text = formattedDate
        }

        // Each property becomes a full-width, wrap-height row. Existing children of
        // physicalPropertyLayout are not removed, so every call appends another set.
        result.properties.forEach { prop: PhysicalProperty ->
            PhysicalPropertyItemView(this)
                .apply {
                    bindProperty(prop, measurementSystem)
                }
                .also {
                    binding.physicalPropertyLayout.addView(
                        it,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
        }
    }

    /**
     * showLoading and hideLoading toggle the container and the loading view in opposite
     * directions.
     */
    override fun showLoading() {
        binding.container.hide()
        binding.loadingView.show()
    }

    override fun hideLoading() {
        binding.container.show()
        binding.loadingView.hide()
    }

    /**
     * Acts only for results whose category is Class, that have a date and that carry an
     * "mwc_calendareventid" attribute. In any other case it does nothing and the rate button keeps
     * its layout state.
     */
    private fun setupCalendarActions() {
        result?.let { activityResult ->
            if (activityResult.category == ActivityCategoryTypes.Class) {
                activityResult.date?.let { calendarDate ->
                    val calendarDay = calendarDate.getCalendarDay()
                    activityResult.attributes?.get("mwc_calendareventid")?.let { calendarEventId ->
                        resultViewModel.isRated(this, calendarDay, calendarEventId).observe(this, object : ResultCallback<Boolean>() {
                            override fun onSuccess(data: Boolean) {
                                val isRated = data

                                if (!isRated) {
                                    binding.buttonRate.apply {
                                        show()
                                        setCustomizations(
                                            RoundButton.builder()
                                                .backgroundColor(getMainColor(this@ExerciseResultActivity))
                                                .textColor(getSecondaryColor(this@ExerciseResultActivity))
                                                .borderColor(getMainColor(this@ExerciseResultActivity))
                                                .progressColor(getSecondaryColor(this@ExerciseResultActivity))
                                                .rippleColor(getMainColor(this@ExerciseResultActivity))
                                                .animated(true)
                                                .animationStyle(RoundButton.AnimationProgressStyle.DOTS)
                                        )
                                        setOnClickListener {
                                            // Each click starts a new observation of getEvent for
                                            // the selected facility, with forceFetch set to false.
                                            calendarViewModel.getEvent(
                                                context = this@ExerciseResultActivity,
                                                facilityId = Constants.SELECTED_FACILITY_ID,
                                                eventId = calendarEventId,
                                                partitionDate = calendarDay,
                                                forceFetch = false
                                            ).observe(this@ExerciseResultActivity, object : ResultCallback<CalendarEvent>() {
                                                // Only the loading view is shown here; the container
                                                // is not hidden.
                                                override fun onLoading() {
                                                    binding.loadingView.show()
                                                }

                                                override fun onError(data: CalendarEvent?, message: String) {
                                                    binding.loadingView.hide()
                                                    // The error dialog is tagged "dialog_error", shows
                                                    // the callback's message and has only an OK button.
                                                    showTitledDialog(
                                                        "dialog_error",
                                                        getString(R.string.common_error),
                                                        message,
                                                        getString(R.string.common_ok),
                                                        null,
                                                        null,
                                                        null
                                                    )
                                                }

                                                override fun onSuccess(event: CalendarEvent) {
                                                    binding.container.show()
                                                    binding.loadingView.hide()

                                                    // Logs "classRatingResults" once the event has
                                                    // loaded, right before the sheet opens.
                                                    Analytics.getInstance().logEvent("classRatingResults")

                                                    // The source tag depends on the event. For example,
                                                    // a live event gives "classRatingLiveClass" and any
                                                    // other event gives "classRatingFacilityClass". Its
                                                    // continue and cancel results reach the listeners
                                                    // registered in registerResultListeners.
                                                    RatingBottomSheetFragment.factory.create(
                                                        InfoBundle(
                                                            event.id,
                                                            event.name,
                                                            ClassRatingActionInfo(calendarEventId, calendarDay),
                                                            source = if (event.isLive) "classRatingLiveClass" else "classRatingFacilityClass"
                                                        )
                                                    ).show(
                                                        supportFragmentManager,
                                                        "RatingBottomSheetDialogFragment"
                                                    )
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(
            binding.toolbar,
            true,
            true,
            true
        )

        // Titles stay blank until showResult sets the action bar title and titleText from the
        // loaded result.
        supportActionBar?.title = ""
        binding.collapsingToolbar.title = ""

        val mainColor = getMainColor(this)

        // Recolours the toolbar and titleText as the app bar offset changes; its menu items are
        // supplied later in onCreateOptionsMenu.
        colorAppBarLayout =
            AppBarColorListener(
                activity = this,
                color = mainColor,
                extraText = listOf(binding.titleText),
                toolbar = binding.toolbar
            )

        with(binding) {
            appBar.addOnOffsetChangedListener(colorAppBarLayout)
        }

        colorAppBarLayout.lightMode = true

        supportActionBar?.setHomeAsUpIndicator(
            getTintedBackIcon(
                context = this,
                color = ContextCompat.getColor(this, R.color.accent_colour)
            )
        )

        // Missing extras or a missing id close the screen. A missing date is not checked:
        // Bundle.getLong returns 0, which gives the epoch as the date.
        intent.extras?.run {
            getString(EXTRA_ID)?.let { id ->
                intent.extras?.run {
                    getLong(EXTRA_DATE).let { date ->

                        Date(date).run {
                            // combineWith pairs the two loads, so the callback gets the profile as
                            // first and the result as second.
                            resultViewModel.loadUserProfile(this@ExerciseResultActivity).combineWith(
                                resultViewModel.loadActivityResult(this@ExerciseResultActivity, id, this)
                            ).observe(this@ExerciseResultActivity, object : ResultCallback<Pair<UserProfile, ActivityResult>>() {
                                override fun onSuccess(data: Pair<UserProfile, ActivityResult>) {
                                    // The result must be stored before showResult and
                                    // setupCalendarActions, because both read the field.
                                    result = data.second

                                    showResult(data.first.measurementSystem)

                                    setupCalendarActions()
                                }

                                override fun onError(data: Pair<UserProfile, ActivityResult>?, message: String) {
                                    closeScreen()
                                }

                                override fun onLoading() {
                                    showLoading()
                                }
                            })
                        }
                    }

                    // Rating listeners are registered only when an id is present, alongside the
                    // load.
                    registerResultListeners()
                } ?: closeScreen()
            }
        } ?: closeScreen()
    }

    /**
     * Stores the menu for showResult and passes its items to the app bar colour listener so they
     * are tinted with the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResultsR.menu.activity_class_result, menu)

        this.menu = menu

        colorAppBarLayout.menuItems = menu.getMenuItems()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {

            // After confirmation, deletes the result by id. A null result or id makes the confirm
            // button do nothing.
            ResultsR.id.action_delete -> {
                showConfirmDialog(
                    R.string.common_remove,
                    R.string.remove_activity,
                    R.string.common_yes, {
                        result?.id?.let { id ->
                            resultViewModel.deleteActivityResult(this, id).observe(this, object : ResultCallback<Boolean>() {
                                override fun onSuccess(data: Boolean) {
                                    val isSuccess = data

                                    if (isSuccess) {
                                        // Posts the results topic on the event bus so other parts
                                        // of the app can react to the deletion before this screen
                                        // finishes.
                                        EventBus.post("com.solnotor.mywellness.results")

                                        // Picks the toast by category: Class gives class_deleted,
                                        // and any other category, including null, gives
                                        // exercise_deleted.
                                        toastResource(when (result?.category) {
                                                ActivityCategoryTypes.Class -> R.string.class_deleted
                                                else -> R.string.exercise_deleted
                                            })

                                        // RESULT_OK lets the caller know that a deletion happened.
                                        setResult(Activity.RESULT_OK)

                                        finish()
                                    } else {
                                        // A false outcome is routed to onError with an empty
                                        // message, so it gets the same generic toast and
                                        // hideLoading as a failed call.
                                        onError(false, "")
                                    }
                                }

                                override fun onError(data: Boolean?, message: String) {
                                    toastGenericError()
                                    hideLoading()
                                }

                                override fun onLoading() {
                                    showLoading()
                                }
                            })
                        }
                    },
                    R.string.common_cancel
                )
                // Returning true marks the item as handled while the confirm dialog is still open.
                true
            }

            ResultsR.id.action_share -> {
                // Missing values default for sharing: imageUrl and title become "", duration and
                // calories become 0, distance becomes 0.0, and description is passed as it is. A
                // null result shows a generic error toast instead.
                result?.run {
                    ShareActivityBottomSheet.create(
                        description,
                        imageUrl ?: "",
                        title ?: "",
                        duration ?: 0,
                        calories ?: 0,
                        distance?.toDouble() ?: 0.0
                    ).show(supportFragmentManager, "ShareActivityFragment")
                } ?: run {
                    toastGenericError()
                }

                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }

        }

    companion object {
        /**
         * The date travels as epoch milliseconds under EXTRA_DATE, and onCreate rebuilds it with
         * Date(long).
         */
        fun createIntent(context: Context, id: String, date: Date): Intent =
            Intent(context, ExerciseResultActivity::class.java)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_DATE, date.time)

        private const val EXTRA_ID = "id"
        private const val EXTRA_DATE = "date"

        /**
         * registerResultListeners receives rating sheet results only under these exact keys, one
         * for continue and one for cancel.
         */
        private const val RESULT_REQUEST_KEY_CONTINUE = "RatingBottomSheetDialogFragment.result_action_key_continue"
        private const val RESULT_REQUEST_KEY_CANCEL = "RatingBottomSheetDialogFragment.result_action_key_cancel"
    }
}
