/*
 * Shows a single workout program. onCreate reads the program and facility ids from the arguments,
 * passes them to an activity-scoped TrainingProgramViewModel, and watches facility status to show
 * or hide the get-program button. Once the view exists, the fragment observes the program result
 * and asks the view model to load it. A non-null program fills the list with exercise items that
 * all share one ExoPlayer and sets the title and info texts, while a null result hides the info
 * view and shows an error toast. The player is built in onCreate and released in onDestroy, so it
 * outlives each individual view.
 */
package com.solnotor.mywellness.v2.features.training.program

import app.adapter.SectionAdapter
import adapterutil.AdapterUtils
import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.BaseActivity
import resource.ResultCallback
import app.ui.extensions.getMainColor
import app.ui.extensions.getSecondaryColor
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.training.model.Program
import app.binding.TrainingProgramWorkoutBinding
import app.delegates.viewBinding
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import com.mikepenz.fastadapter.IItem as AdapterItemBase
import com.mikepenz.fastadapter.select.SelectExtension
import trainingprogram.TrainingProgramViewModel
import extensions.hide
import extensions.show
import app.training.WorkoutItem

class WorkoutProgramFragment : Fragment() {
    private lateinit var exoPlayer: ExoPlayer
    private lateinit var viewModel: TrainingProgramViewModel
    /**
     * Nullable, so every access below goes through safe calls and turns into a no-op while no view
     * is inflated.
     */
    private var binding: TrainingProgramWorkoutBinding? by viewBinding()
    /**
     * Kept as a field so bindWorkout diffs into the same adapter that setupRecyclerView wrapped,
     * even across view recreation.
     */
    private val itemAdapter = SectionAdapter<AdapterItemBase<*, *>>()

    private fun observeViewModel() {
        viewModel.programResult.observe(
            viewLifecycleOwner
        ) { workout -> workout?.let { bindWorkout(it) } ?: run {
            binding?.infoView?.hide()
            Toast.makeText(context, getString(R.string.common_error), Toast.LENGTH_LONG).show()
        } }
    }

    private fun setupRecyclerView() {
        val selectExtension: SelectExtension<AdapterItemBase<*, *>> = SelectExtension<AdapterItemBase<*, *>>()
        selectExtension.withSelectable(true)
        // The select extension is added to the adapter wrapping itemAdapter, so items in the list
        // can be selected.
        val fastAdapter = AdapterUtils.getFastAdapter(itemAdapter)
        fastAdapter.addExtension(selectExtension)
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = fastAdapter
        }
    }

    private fun bindWorkout(workout: Program) {
        val exercises = workout.exercises
        // Diffs the new items against the current list instead of replacing it wholesale, and
        // every item receives the same player instance.
        FastAdapterDiffUtil.set(itemAdapter, WorkoutItem.createItems(exercises, exoPlayer))
        activity?.title = workout.title
        binding?.infoView?.apply {
            // Duration is divided by 60 before formatting; for an integer duration of 150 this
            // shows 2.
            setTextDuration(getString(R.string.format_min, (workout.duration / 60).toString()))
            setTextMoves(getString(R.string.format_moves, workout.moves.toString()))
            setTextExercisesNumber(getString(R.string.format_exe, workout.exercisesNumber.toString()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields an empty id instead of null.
        val trainingProgramId = arguments?.getString("trainingProgramId").orEmpty()
        val facilityId = arguments?.getString("facilityId").orEmpty()
        // Scoped to the activity, so other fragments of the same activity share this view model
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(TrainingProgramViewModel::class.java)
        viewModel.setTrainingProgram(trainingProgramId, facilityId)
        // Observed with the fragment's own lifecycle rather than the view's, so a result can
        // arrive while binding is null; the safe calls then do nothing.
        viewModel.observeFacilityStatus(requireContext()).observe(this, object : ResultCallback<Boolean>() {
            override fun onError(data: Boolean?, message: String) {
                binding?.getProgramButton?.hide()
            }

            override fun onSuccess(data: Boolean) {
                if (data) {
                    binding?.getProgramButton?.show()
                } else {
                    binding?.getProgramButton?.hide()
                }

            }
        })
        // Built once per fragment instance and handed to every exercise item.
        exoPlayer =
            SimpleExoPlayer.Builder(requireContext()).setTrackSelector(DefaultTrackSelector(requireContext())).build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TrainingProgramWorkoutBinding.inflate(inflater, container, false)
        val mainColor = requireContext().getMainColor()
        val secondaryColor = requireContext().getSecondaryColor()
        (activity as? BaseActivity)?.setupToolbarDefaultTint(binding?.toolbar, true, true, true)
        // Must run after inflation, because it reads the recycler view from binding.
        setupRecyclerView()
        binding?.infoView?.apply {
            setTint(secondaryColor)
            setCaloriesVisible(false)
            setLevelVisible(false)
        }
        binding?.getProgramButton?.setOnClickListener {
            Analytics.getInstance().logEvent("addProgramFromWorkout")
            // The progress indicator appears only when the emitted value is exactly true; false or
            // null leave the button unchanged.
            viewModel.showConfirmNewProgramDialog(requireActivity())
                .observe(viewLifecycleOwner) { show ->
                    if (show == true) binding?.getProgramButton?.showProgress()
                }
        }
        binding?.getProgramButton?.setCustomizations(
            RoundButton.customizations().normalColor(mainColor).pressedColor(mainColor).textColor(secondaryColor)
        )

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the creation in onCreate, which releases the player once the fragment itself
        // is gone.
        exoPlayer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // The load is requested after the observer is registered, so the observer sees its result.
        viewModel.loadSelectedTrainingProgram(requireContext())
    }

    companion object {
        /**
         * The bundle keys must match those read in onCreate.
         */
        fun newInstance(trainingProgramId: String, facilityId: String): WorkoutProgramFragment {
            val fragment = WorkoutProgramFragment()
            val bundle = Bundle()
            bundle.putString("trainingProgramId", trainingProgramId)
            bundle.putString("facilityId", facilityId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
