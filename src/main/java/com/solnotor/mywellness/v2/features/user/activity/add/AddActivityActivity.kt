/*
 * Lets the user log one physical activity, identified by an id passed in the launching intent.
 * onCreate inflates the binding, then sets up the toolbar and the default pickers, registers the
 * view model observers and starts loading the activity. Observed view model values are written
 * into their rows, and picker callbacks send the user's choices back through the view model's
 * setters and updateProperty. When a saved result arrives, the screen posts a refresh event,
 * returns the result details to the caller and finishes.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import app.binding.ActivityAddBinding
import app.delegates.AppBarColorListener
import android.text.format.DateUtils
import app.ui.extensions.ImageLoader
import app.ui.extensions.applyDefaultCustomizations
import app.ui.extensions.getMainColor
import viewmodel.AddActivityViewModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.common.model.NumericRange
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import events.EventBus
import java.util.Calendar
import java.util.Date
import utils.DateFormatter
import app.ui.util.ViewUtils
import dialogs.DatePickerDialog
import dialogs.PickerDialog

class AddActivityActivity : BaseActivity() {

    companion object Launcher {
        /**
         * The id goes under "EXTRA_ACTIVITY_ID", the key onCreate reads; an intent without it only
         * gets a tinted toolbar and loads nothing.
         */
        fun createIntent(context: Context, physicalActivityId: String): Intent {
            return Intent(context, AddActivityActivity::class.java)
                    .putExtra("EXTRA_ACTIVITY_ID", physicalActivityId)
        }
    }

    private lateinit var binding: ActivityAddBinding
    /**
     * Lazy, so the provider is only queried on first use, after the activity exists.
     */
    private val viewModel: AddActivityViewModel by lazy {
        ViewModelProvider(this)[AddActivityViewModel::class.java]
    }

    /**
     * Minimum and maximum durations, given in minutes and split into TimeSpans; the duration
     * picker uses them to decide which columns to show.
     */
    private data class TimeRange(val min: TimeSpan, val max: TimeSpan) {
        companion object {
            fun create(min: Double, max: Double) =
                TimeRange(
                    TimeSpan.fromMinutes(min),
                    TimeSpan.fromMinutes(max)
                )
        }
    }

    // A duration split into hours, minutes and seconds; converts from and to minutes
    private data class TimeSpan(val hours: Int, val minutes: Int, val seconds: Int) {

        companion object {
            /**
             * The whole part of the minutes fills hours and minutes, and the fraction becomes
             * seconds; for example 90.5 gives 1 hour, 30 minutes (90.5 % 60 = 30.5, truncated) and
             * 30 seconds.
             */
            fun fromMinutes(value: Double) =
                TimeSpan(
                    (value / 60).toInt(),
                    (value % 60).toInt(),
                    ((value - value.toInt()) * 60).toInt()
                )
        }

        /**
         * Inverse of fromMinutes: 1 h 30 m 30 s gives 0.5 + 30 + 60 = 90.5. A round trip drops any
         * part of a second.
         */
        fun toMinutes(): Double = seconds / 60.0 + minutes + hours * 60

        /**
         * Each field is padded to two digits, so 90.5 minutes prints as "01:30:30".
         */
        override fun toString(): String = "%02d:%02d:%02d".format(hours, minutes, seconds)
    }

    private fun configureToolbar() {
        setupToolbarDefaultTint(binding.toolbar, true, true, true)

        // Both titles are blanked so no text shows until showActivityHeader sets the activity
        // name.
        supportActionBar?.title = ""
        binding.collapsingToolbar.title = ""
        val color = getMainColor()
        // The listener gets the main color, the title text and the toolbar, is set to light mode
        // and is then registered for the app bar's offset changes.
        AppBarColorListener(
            activity = this,
            color = color,
            extraText = listOf(binding.titleText),
            toolbar = binding.toolbar
        ).apply {
            lightMode = true
            binding.appBar.addOnOffsetChangedListener(this)
        }
    }

    private fun showActivityHeader(name: String, pictureUrl: String) {
        ImageLoader.load(binding.imageBackground, pictureUrl)
        binding.titleText.text = name
        supportActionBar?.title = name
    }

    /**
     * Runs on every physicalActivity emission; it restyles the button each time and replaces its
     * click listener, so only the latest action fires.
     */
    private fun setupSaveButton(action: () -> Unit): RoundButton =
        binding.addButton.apply {
            ViewUtils.applyDefaultStyle(this)
            applyDefaultCustomizations()
            setOnClickListener { action.invoke() }
        }

    private fun observeViewModel(physicalActivityId: String) =
        viewModel.apply {
            // The refresh gesture is disabled in onCreate, so the swipe layout serves only as a
            // loading indicator.
            loading.observe(this@AddActivityActivity) { isLoading ->
                binding.swipeRefresh.isRefreshing = isLoading
            }
            // A non-blank message is shown as is, and a blank or null one falls back to the
            // generic error; nothing happens when isError is false.
            errorEvent.observe(this@AddActivityActivity) { (isError, message) ->
                if (isError) message
                    ?.takeIf { it.isNotBlank() }
                    ?.let(::toast)
                    ?: toastGenericError()
            }
            // The picture URL gets "_large" before ".jpg", e.g. "run.jpg" becomes "run_large.jpg".
            // The pickers and the save button are set up only after an activity has loaded.
            physicalActivity.observe(this@AddActivityActivity) { activity ->
                showActivityHeader(activity.name, activity.pictureUrl.replace(".jpg", "_large.jpg"))

                setupDistancePicker(activity)
                setupDurationPicker(activity)

                setupSaveButton { viewModel.saveActivity() }
            }
            // The time is shown as two-digit hour and minute, so 9:05 becomes "09:05".
            date.observe(this@AddActivityActivity) { date ->
                binding.addTimeView.setValue("${DateFormatter.getCalendarField(
                    date,
                    Calendar.HOUR_OF_DAY
                ).toString().padStart(2, '0')}:${DateFormatter.getCalendarField(
                    date,
                    Calendar.MINUTE
                ).toString().padStart(2, '0')}")
                binding.addDateView.setValue(DateUtils.formatDateTime(this@AddActivityActivity, date.time, 18))
            }
            location.observe(this@AddActivityActivity) { location ->
                binding.addLocationView.setValue(getString(location.text))
            }
            // The duration is held in minutes and shown as hours, minutes and seconds through
            // TimeSpan.
            duration.observe(this@AddActivityActivity) { duration ->
                binding.addDurationView.setValue(TimeSpan.fromMinutes(duration.displayValue.toDouble()).toString())
            }
            distance.observe(this@AddActivityActivity) { distance ->
                binding.addDistanceView.updateValue(distance.displayValue.toString())
            }
            // A null moves or calories value is returned as 0. Duration and image come from the
            // current LiveData values, so either can be absent if those values are null.
            result.observe(this@AddActivityActivity) { result ->
                EventBus.postRefresh("com.solnotor.mywellness.results")

                val intent = Intent()
                    .putExtra("EXTRA_ACTIVITY_ID", result.id)
                    .putExtra("EXTRA_ACTIVITY_TITLE", result.title)
                    .putExtra("EXTRA_ACTIVITY_MOVES", result.moves ?: 0)
                    .putExtra("EXTRA_ACTIVITY_CALORIES", result.calories ?: 0)
                    .putExtra("EXTRA_ACTIVITY_DURATION", duration.value?.value)
                    .putExtra(
                        "EXTRA_ACTIVITY_IMAGE",
                        physicalActivity.value?.pictureUrl?.replace(".jpg", "_large.jpg")
                    )
                setResult(RESULT_OK, intent)
                finish()
            }

            // Loading starts only after all observers above are registered.
            loadActivity(physicalActivityId)
        }

    private fun NumericRange.toTimeRange(): TimeRange =
        TimeRange.create(min.toDouble(), max.toDouble())

    /**
     * Bounds a value to the range; with a range of 1..120, a value of 150 becomes 120. coerceIn
     * throws if min exceeds max.
     */
    private fun Double.clampToRange(range: NumericRange): Double =
        coerceIn(range.min.toDouble(), range.max.toDouble())

    /**
     * The user picks between horizontal and rowing distance, and the chosen property goes to the
     * view model.
     */
    private fun setupDistancePicker(
        activity: PhysicalActivity
    ) = binding.addDistanceView.bindProperties(
        activity = activity,
        properties = listOf(
            PhysicalPropertyTypes.HDistance,
            PhysicalPropertyTypes.RowingDistance
        ),
        viewId = binding.addButton.id
    ) { viewModel.selectProperty(it) }

    /**
     * The three value sections are created once and shared by onBind and onSelected, so onSelected
     * reads the same selections that onBind filled.
     */
    private fun setupDurationPicker(activity: PhysicalActivity) {
        val hoursSection = PickerSection(arrayListOf())
        val minutesSection = PickerSection(arrayListOf())
        val secondsSection = PickerSection(arrayListOf())

        // onChanged rounds the value to whole seconds with a TimeSpan round trip. onSelected adds
        // up the selected hours, minutes and seconds, e.g. 0, 45 and 30 give 45.5 minutes. It
        // clamps that sum to the discrete range before updating. A section that has no values
        // reads as 0.
        binding.addDurationView.bindPicker(activity = activity,
            propertyTypes = listOf(PhysicalPropertyTypes.Duration),
            onBind = { property, constraints ->
                mutableListOf<PickerSection>().apply {
                    val value = TimeSpan.fromMinutes(property.displayValue.toDouble())
                    val range = constraints.discreteRange.toTimeRange()
                    // Columns follow the range: if both bounds are under a minute, only seconds
                    // are shown. If both are under an hour, minutes within the range plus seconds
                    // 0–59 are shown. Otherwise hours within the range appear, with minutes and
                    // seconds at 0–59. For example, a range of 10..180 minutes gives hours 0..3.
                    if (range.min.hours <= 0 && range.max.hours <= 0) {
                        if (range.min.minutes <= 0 && range.max.minutes <= 0) {
                            secondsSection.setRange(range.min.seconds, range.max.seconds, selected = value.seconds)
                            add(secondsSection)
                            // A single-entry section serves as the unit label after its column.
                            add(PickerSection(arrayListOf(getString(R.string.challenge_um_second))))
                        } else {
                            minutesSection.setRange(range.min.minutes, range.max.minutes, selected = value.minutes)
                            add(minutesSection)
                            add(PickerSection(arrayListOf(getString(R.string.challenge_um_minute))))
                            secondsSection.setRange(0, 59, selected = value.seconds)
                            add(secondsSection)
                            add(PickerSection(arrayListOf(getString(R.string.challenge_um_second))))
                        }
                    } else {
                        hoursSection.setRange(range.min.hours, range.max.hours, selected = value.hours)
                        add(hoursSection)
                        add(PickerSection(arrayListOf(getString(R.string.challenge_um_hour))))
                        minutesSection.setRange(0, 59, selected = value.minutes)
                        add(minutesSection)
                        add(PickerSection(arrayListOf(getString(R.string.challenge_um_minute))))
                        secondsSection.setRange(0, 59, selected = value.seconds)
                        add(secondsSection)
                        add(PickerSection(arrayListOf(getString(R.string.challenge_um_second))))
                    }
                }
            },
            onChanged = { property ->
                val value = TimeSpan.fromMinutes(property.displayValue.toDouble())
                property.value = value.toMinutes()
                viewModel.updateProperty(property)
            },
            onSelected = { property, constraints ->
                val hours = hoursSection.values.getOrNull(hoursSection.selectedIndex)?.toInt() ?: 0
                val minutes = minutesSection.values.getOrNull(minutesSection.selectedIndex)?.toInt() ?: 0
                val seconds = secondsSection.values.getOrNull(secondsSection.selectedIndex)?.toInt() ?: 0
                val value = TimeSpan(hours, minutes, seconds).toMinutes()
                property.value = value.clampToRange(constraints.discreteRange)
                viewModel.updateProperty(property)
            })
    }

    private fun setupDefaultPickers() {
        // The current time and the Gym location are set as defaults before any picker opens.
        viewModel.setDate(Calendar.getInstance())
        viewModel.setLocation(AddActivityLocation.Gym)

        // The hour and minute sections start at the current time. They are built once, outside the
        // click handler, and reused by every time dialog.
        val hourSection = PickerSection(
            min = 0,
            max = 23,
            selected = DateFormatter.getCalendarField(Date(), Calendar.HOUR_OF_DAY)
        )
        val minuteSection = PickerSection(
            min = 0,
            max = 59,
            selected = DateFormatter.getCalendarField(Date(), Calendar.MINUTE)
        )
        binding.addTimeView.setOnClick {
            // Selection indices 0 and 2 are the hour and minute, because index 1 is the ":"
            // separator.
            PickerDialog(
                this,
                arrayListOf(
                    hourSection,
                    PickerSection(":"),
                    minuteSection
                ),
                { selection -> viewModel.setTime(selection[0], selection[2]) }
            ).show()
        }

        binding.addDateView.setOnClick {
            // Future dates are excluded by maxDate, and each dialog opens on today whatever date
            // was picked before.
            DatePickerDialog(
                context = this,
                onChanged = { calendar -> viewModel.setDate(calendar) },
                maxDate = Calendar.getInstance(),
                selectedDate = Calendar.getInstance()
            ).show()
        }

        // Labels follow the enum's declaration order, the same order values() uses below, so the
        // selected index maps back to the matching location.
        val locationSection = PickerSection(
            ArrayList(AddActivityLocation::class.java.enumConstants?.map { getString(it.text) } ?: emptyList())
        )
        binding.addLocationView.setOnClick {
            PickerDialog(
                this,
                arrayListOf(locationSection),
                { viewModel.setLocation(AddActivityLocation.values()[locationSection.selectedIndex]) },
                getString(R.string.add_activity_location)
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // Without an activity id, only the toolbar tint is applied and nothing is loaded.
        intent.extras?.getString("EXTRA_ACTIVITY_ID")?.also { physicalActivityId ->
            binding.swipeRefresh.isEnabled = false
            configureToolbar()
            setupDefaultPickers()
            observeViewModel(physicalActivityId)
        } ?: setupToolbarDefaultTint(binding.toolbar, true, true, true)
    }
}
