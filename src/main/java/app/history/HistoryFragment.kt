/*
 * Shows the first activity of the list held by a HistoryViewModel as a summary card, or an
 * empty-state view when the list has no items. onCreateView inflates the binding, and
 * onViewCreated looks up the card's views, tints its icons, makes the section header open the full
 * history screen and then starts observing the activity list. Each successful result fills the
 * card through populateActivity, and each refresh event calls observeActivities again. Tapping the
 * card sends the user to a detail screen chosen by activity type.
 */
package app.history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import resource.ResultCallback
import app.delegates.viewBinding
import formatting.MeasurementFormatter
import history.HistoryViewModel
import app.modules.BaseFragment
import app.results.binding.FragmentHistoryBinding
import app.ui.extensions.ImageLoader
import app.ui.extensions.setHeaderListener
import utils.ActivityThemeUtils
import utils.DateFormatter
import app.utils.hide
import app.utils.show
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.results.features.activity.LifestyleResultActivity
import com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity
import com.solnotor.mywellness.results.features.activity.outdoor.OutdoorResultActivity
import com.solnotor.mywellness.results.features.history.HistoryActivity
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import java.util.Locale

class HistoryFragment : BaseFragment(com.solnotor.mywellness.fijisportclub.results.R.layout.fragment_history) {

    /**
     * Scoped to the host activity rather than this fragment, so the same ViewModel instance is
     * shared with anything else using that activity as owner.
     */
    private val viewModel: HistoryViewModel by lazy { ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java) }
    /**
     * Assigned in onCreateView; read through safe calls everywhere, so a null binding makes the
     * visibility updates do nothing.
     */
    private var binding: FragmentHistoryBinding? by viewBinding()

    /**
     * These lateinit views are assigned in onViewCreated and must be set before populateActivity
     * runs, or it throws UninitializedPropertyAccessException.
     */
    private lateinit var eventType: TextView
    private lateinit var eventName: TextView
    private lateinit var eventImage: ImageView
    private lateinit var eventMoves: View
    private lateinit var eventMovesValue: TextView
    private lateinit var eventKCal: View
    private lateinit var eventKCalValue: TextView
    private lateinit var eventDuration: View
    private lateinit var eventDurationValue: TextView
    private lateinit var movesIcon: ImageView
    private lateinit var durationIcon: ImageView
    private lateinit var kcalIcon: ImageView
    private lateinit var date: TextView
    private lateinit var activityView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The emitted value is ignored; any refresh event registers a fresh ResultCallback on the
        // activity list.
        viewModel.refreshEvent.observe(viewLifecycleOwner) { value ->
            this@HistoryFragment.onRefreshed(value = value)
        }

        date = view.findViewById(R.id.date)
        eventType = view.findViewById(R.id.event_type)
        eventName = view.findViewById(R.id.event_name)
        eventImage = view.findViewById(R.id.event_image)
        eventMoves = view.findViewById(R.id.moves_layout)
        eventMovesValue = view.findViewById(R.id.moves_value)
        eventKCal = view.findViewById(R.id.kcal_layout)
        eventKCalValue = view.findViewById(R.id.kcal_value)
        eventDuration = view.findViewById(R.id.duration_layout)
        eventDurationValue = view.findViewById(R.id.duration_value)

        val context = requireContext()

        // One semi-transparent accent colour tints all three metric icons.
        val color = ActivityThemeUtils.getColorCompat(context, R.color.accent_colour_alpha)

        movesIcon = view.findViewById<ImageView>(R.id.moves_icon)
        movesIcon.setColorFilter(color)

        durationIcon = view.findViewById<ImageView>(R.id.duration_icon)
        durationIcon.setColorFilter(color)

        kcalIcon = view.findViewById<ImageView>(R.id.kcal_icon)
        kcalIcon.setColorFilter(color)

        activityView = view.findViewById(R.id.history_item_event)
        activityView.setBackgroundResource(R.drawable.square_round_bottom_accent)

        binding?.sectionHeader?.setHeaderListener {
            startActivity(HistoryActivity.Launcher.createIntent(requireContext()))
        }

        // Called last, after all lateinit views are assigned, because its callback writes to them
        // through populateActivity.
        observeActivities()
    }

    private fun observeActivities() {
        viewModel.activities.observe(viewLifecycleOwner, object : ResultCallback<List<Activity>>() {
            override fun onSuccess(data: List<Activity>) {
                // Stays true when the empty state has to be shown instead of the activity
                var addon = true
                // Only the first element is shown; an empty list leaves activity null and falls
                // through to the empty state.
                val activity = data.firstOrNull()

                if (activity != null) {
                    populateActivity(activity)

                    binding?.historyActivity?.show()

                    // The comparison is true only when the safe-call chain stops on a null binding
                    // or view, so then addon stays true and the empty state is still applied.
                    addon = binding?.historyNoActivity?.root?.hide() == null
                }

                if (addon) {
                    binding?.historyNoActivity?.root?.show()
                    binding?.historyActivity?.hide()
                }

                // The parent layout is made visible on every successful result, whether the card
                // or the empty state is showing.
                binding?.parentLayout?.show()
            }
        })
    }

    /**
     * The Boolean is unused; the refresh only repeats the observation.
     */
    private fun onRefreshed(value: Boolean?) {
        observeActivities()
    }

    private fun populateActivity(activity: Activity) {
        // The date is formatted as a weekday, day, month and year pattern, then upper-cased with
        // the default locale, so weekday and month abbreviations appear in capitals.
        date.text = DateFormatter.format(
            activity.date,
            "EEE, dd MMM yyyy"
        ).uppercase(Locale.getDefault())

        // The click listener captures this activity, so it is replaced on each populate and always
        // opens the latest item shown.
        activityView.setOnClickListener { openActivityDetails(activity, this, it) }

        // Image source priority is picture URL, then icon URL, then a local placeholder; blank or
        // whitespace-only URLs are skipped.
        if (activity.pictureUrl.isNotBlank()) {
            ImageLoader.load(eventImage, activity.pictureUrl)
        } else if (activity.iconUrl.isNotBlank()) {
            ImageLoader.load(eventImage, activity.iconUrl)
        } else {
            ImageLoader.loadPlaceholder(eventImage, R.drawable.placeholder)
        }

        eventName.text = activity.name
        eventType.text = activity.type.toString()

        // All three metric rows are hidden first so rows from a previously shown activity don't
        // linger; a row reappears only if a matching property is present.
        eventMoves.hide()
        eventKCal.hide()
        eventDuration.hide()

        // If a property type occurs more than once, the last occurrence overwrites the row's text.
        activity.properties.forEach { property ->
            when (property.type) {
                PhysicalPropertyTypes.Duration -> {
                    // The value is multiplied by 1000 before formatting, so a value of 90 becomes
                    // 90000; the value is treated as seconds and converted to milliseconds.
                    eventDurationValue.text = MeasurementFormatter.formatDuration(
                        property.value.toLong() * 1000,
                        3
                    )
                    eventDuration.show()
                }

                PhysicalPropertyTypes.Calories -> {
                    // Here context is the fragment's own context property, not the local value
                    // from onViewCreated.
                    eventKCalValue.text = MeasurementFormatter.formatValue(
                        context,
                        property.type,
                        property.value,
                        property.unit,
                        null,
                        null
                    )
                    eventKCal.show()
                }

                PhysicalPropertyTypes.Move -> {
                    eventMovesValue.text = MeasurementFormatter.formatValue(
                        context,
                        property.type,
                        property.value,
                        property.unit,
                        null,
                        null
                    )
                    eventMoves.show()
                }

                else -> {

                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so the fragment is passed in to start activities; the view
         * argument is not used.
         */
        private fun openActivityDetails(activity: Activity, fragment: HistoryFragment, view: View) {
            when (activity.type) {
                // Outdoor GPS results need only the activity id, while lifestyle and exercise
                // screens also receive the date.
                Activity.Type.GpsCycling,
                Activity.Type.GpsRunning
                -> fragment.startActivity(OutdoorResultActivity.createIntent(fragment.requireContext(), activity.id))

                Activity.Type.Lifestyle -> fragment.startActivity(
                    LifestyleResultActivity.Launcher.createIntent(
                        fragment.requireContext(), activity.id, activity.date
                    )
                )

                Activity.Type.Exercise,
                Activity.Type.SkillAthleticsClass
                -> fragment.startActivityForResult(
                    ExerciseResultActivity.createIntent(
                        fragment.requireContext(),
                        activity.id,
                        activity.date
                    ), 127
                )

                // Tapping these types does nothing.
                Activity.Type.HRWorkout,
                Activity.Type.Workout
                -> Unit

                else -> Log.e("HistoryFragment", "Unable to open activity, $activity")
            }
        }
    }
}
