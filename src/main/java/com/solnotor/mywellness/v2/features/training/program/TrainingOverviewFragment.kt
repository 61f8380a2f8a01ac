/*
 * Shows the details of one training program and lets the user request it. onCreate reads the
 * program and facility ids from the arguments and passes them to a TrainingProgramViewModel scoped
 * to the host activity. onCreateView inflates the binding, styles the toolbar and button,
 * subscribes to the view model's results and starts loading. Each non-null details result goes
 * through bindTrainingProgram, which fills the texts, shows or hides optional sections and
 * rebuilds the workout rows. Workout taps and "read more" go back to the view model, and the
 * confirmed flag set by "read more" keeps the instructions expanded on later binds.
 */
package com.solnotor.mywellness.v2.features.training.program

import app.analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramDetails
import com.solnotor.mywellness.sdk.android.training.model.Workout
import com.solnotor.mywellness.support.AppBarLayoutListener
import com.solnotor.mywellness.v2.features.shared.widget.ExpandableTextView
import com.solnotor.mywellness.v2.features.training.program.shared.widgets.TrainingProgramWorkoutItemView
import app.binding.TrainingProgramDetailsBinding
import app.delegates.viewBinding
import utils.ActivityThemeUtils.getColorCompat
import extensions.hide
import extensions.show
import java.util.Locale
import trainingprogram.TrainingProgramViewModel
import app.ui.extensions.ImageLoader
import app.ui.extensions.getMainColor
import app.ui.extensions.getSecondaryColor

class TrainingOverviewFragment : Fragment(), TrainingProgramWorkoutItemView.OnWorkoutClickListener, ExpandableTextView.ExpandListener {
    /**
     * Every use goes through a safe call, so each view update is skipped while the binding is
     * null.
     */
    private var binding: TrainingProgramDetailsBinding? by viewBinding()

    private lateinit var viewModel: TrainingProgramViewModel

    /**
     * Optional fields are handled in two ways: a null name, summary or blank validity leaves the
     * current text in place, while a null goal, category, instructions or additionalInfo hides its
     * container. For example, details with a goal but no category show the target row and hide the
     * duration row.
     */
    private fun bindTrainingProgram(tpDetails: TrainingProgramDetails, hasTrainingProgram: Boolean) {
        tpDetails.name?.let {
            binding?.toolbar?.title = it
            binding?.txtTpName?.text = it
        }

        val category = tpDetails.validity.validityDescription
        // Uppercased with the device's default locale, so the result follows the user's language
        // rules.
        if (!category.isNullOrBlank()) binding?.txtTpDuration?.text = category.uppercase(Locale.getDefault())

        tpDetails.imageUrl?.let { url -> binding?.img?.let { view -> ImageLoader.load(view, url) } }

        tpDetails.expertiseLevel?.let {
            binding?.txtLevelValue?.text = it.name
            // Pro and Advanced share the third icon; any other type keeps whatever image the view
            // already has.
            when(it.type) {
                ExpertiseLevelTypes.Beginner -> binding?.imgLevel?.setImageResource(R.drawable.ic_level_1)
                ExpertiseLevelTypes.Intermediate -> binding?.imgLevel?.setImageResource(R.drawable.ic_level_2)
                ExpertiseLevelTypes.Pro, ExpertiseLevelTypes.Advanced -> binding?.imgLevel?.setImageResource(R.drawable.ic_level_3)
                else -> {}
            }
        }

        tpDetails.summary?.let { binding?.txtDescriptionValue?.text = it }

        tpDetails.goal?.let {
            binding?.containerTarget?.show()
            binding?.txtTargetValue?.text = it.name
        } ?: binding?.containerTarget?.hide()

        tpDetails.category?.let {
            binding?.containerDuration?.show()
            binding?.txtDurationValue?.text = it.name
        } ?: binding?.containerDuration?.hide()

        tpDetails.instructions?.let { instructions ->
            binding?.viewInstructions?.show()
            binding?.viewInstructions?.setContent(instructions, this)
            // confirmed is set by onReadMore, so a later bind opens the text already expanded.
            if (viewModel.confirmed) binding?.viewInstructions?.showFullText()
        } ?: binding?.viewInstructions?.hide()

        tpDetails.additionalInfo?.let {
            binding?.containerCreatedby?.show()
            binding?.txtCreatedbyValue?.text = it
        } ?: binding?.containerCreatedby?.hide()

        // Rows are cleared before adding, so a second result with 3 workouts leaves 3 rows, not 6.
        binding?.containerWorkout?.removeAllViews()

        tpDetails.workoutSessions.forEach { workout ->
            val workoutView = TrainingProgramWorkoutItemView(requireActivity())
            workoutView.bind(workout, this@TrainingOverviewFragment)
            binding?.containerWorkout?.addView(workoutView)
        }

        // Only when both notes are null is the tips section hidden and its background set to
        // white. If just one note is present, the section shows and only the other note's
        // container is hidden.
        if (tpDetails.primaryNote == null && tpDetails.secondaryNote == null) {
            binding?.containerTips?.hide()
            binding?.txtTips?.setBackgroundColor(getColorCompat(requireContext(), R.color.white))
        } else {
            binding?.txtTips?.setBackgroundColor(getColorCompat(requireContext(), R.color.pinkish_grey))
            binding?.containerTips?.show()
            tpDetails.primaryNote?.let {
                binding?.txtTipNutritional?.text = it
            } ?: binding?.containerTipNutritional?.hide()

            tpDetails.secondaryNote?.let {
                binding?.txtTipLifestyle?.text = it
            } ?: binding?.containerTipLifestyle?.hide()
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // and are added again when it is recreated.
        viewModel.workoutsResult.observe(viewLifecycleOwner, ::handleDetailsResult)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onRequestFinished)
    }

    /**
     * The pair holds the loaded details and a flag that is passed on to bindTrainingProgram; null
     * details give an error toast and no rebind.
     */
    private fun handleDetailsResult(it: Pair<TrainingProgramDetails?, Boolean>) {
        val tp = it.first

        if (tp != null) {
            bindTrainingProgram(tp, it.second)
        } else {
            Toast.makeText(activity, getString(R.string.common_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Any emitted message, including null, stops the button's progress animation; the text itself
     * is not displayed.
     */
    private fun onRequestFinished(it: String?) {
        binding?.btnAssign?.revertAnimation()
    }

    private fun onProgramButtonClicked(view: View) {
        Analytics.getInstance().logEvent("getProgram")

        // Each click observes a new dialog result, and onDownloadComplete reacts to it.
        viewModel.showConfirmNewProgramDialog(requireActivity()).observe(viewLifecycleOwner, ::onDownloadComplete)
    }

    private fun onDownloadComplete(confirmed: Boolean?) {
        // Only an explicit true starts the progress animation; false or null leaves the button
        // idle.
        if (confirmed == true) binding?.btnAssign?.startAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // These keys must match the ones written in newInstance.
        val trainingProgramId = arguments?.getString("trainingProgramId")
        if (trainingProgramId != null) {
            val facilityId = arguments?.getString("facilityId")
            if (facilityId != null) {
                // Scoped to the activity, so every fragment of that activity that asks for this
                // class gets the same instance and its state.
                viewModel = ViewModelProvider(requireActivity()).get(TrainingProgramViewModel::class.java)
                viewModel.setTrainingProgram(trainingProgramId, facilityId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        binding = TrainingProgramDetailsBinding.inflate(inflater, container, false)
        setupToolbar()

        binding?.btnAssign?.setOnClickListener(::onProgramButtonClicked)
        observeViewModel()
        viewModel.loadWorkouts(requireContext())

        // A true status shows the buttons container and false hides it.
        viewModel.observeFacilityStatus(requireContext()).observe(viewLifecycleOwner, object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                updateProgressVisibility(data)
            }
            private fun updateProgressVisibility(data: Boolean) {
                if (data) binding?.buttonsContainer?.show() else binding?.buttonsContainer?.hide()
            }
        })
        return binding?.root

    }

    private fun setupToolbar() {
        val mainColor = requireContext().getMainColor()
        val secondaryColor = requireContext().getSecondaryColor()

        // When expanded, both titles are transparent and the program name is shown only by
        // txtTpName. When collapsed, the toolbar title takes the secondary color.
        val listener = object: AppBarLayoutListener() {
            override fun onCollapsed() {
                binding?.toolbar?.setTitleTextColor(secondaryColor)
            }

            override fun onExpanded() {
                binding?.collapsingToolbar?.setCollapsedTitleTextColor(secondaryColor)
                binding?.collapsingToolbar?.setExpandedTitleColor(Color.TRANSPARENT)
                binding?.toolbar?.setTitleTextColor(Color.TRANSPARENT)
            }
        }
        binding?.appbar?.addOnOffsetChangedListener(listener)
        (activity as? BaseActivity)?.setupToolbarDefaultTint(binding?.toolbar, true, true, true)

        // The fill, border and progress dots use the main color, and the text uses the secondary
        // color so it stays readable on the fill.
        binding?.btnAssign?.setCustomizations(RoundButton.builder()
            .buttonColor(mainColor)
            .progressStyle(RoundButton.AnimationProgressStyle.DOTS)
            .animated(true)
            .progressColor(mainColor)
            .borderColor(mainColor)
            .textColor(secondaryColor)
            .pressedTextColor(secondaryColor))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            // The edit item is consumed without any action.
            R.id.edit -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onWorkoutClick(workout: Workout) {
        Analytics.getInstance().logEvent("viewWorkout", mapOf("name" to workout.name))
        // Only the workout id is passed on; the name is sent only to analytics.
        viewModel.selectWorkout(workout.id)
    }

    override fun onReadMore(view: ExpandableTextView) {
        viewModel.confirmed = true
    }

    companion object {
        /**
         * Stores both ids under the keys that onCreate reads back to set up the view model.
         */
        fun newInstance(trainingProgramId: String, facilityId: String) : TrainingOverviewFragment {
            val fragment = TrainingOverviewFragment()
            val args = Bundle()
            args.putString("trainingProgramId", trainingProgramId)
            args.putString("facilityId", facilityId)

            fragment.arguments = args
            return fragment
        }
    }
}
