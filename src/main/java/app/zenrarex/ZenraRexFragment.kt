/*
 * Shows one training plan as a section with its picture, title, workout count and weeks left,
 * above a list of its workouts. refresh requests the plan through getMyMovement. showZenraRex then
 * looks up the suggested workout id on a network thread and always ends in bindPrograms, whether
 * or not that lookup succeeds. bindPrograms hides the whole fragment view when there is no plan or
 * it has no workouts. Tapping a workout logs an analytics event and opens
 * WorkoutSessionEditActivity with that workout's id.
 */
package app.zenrarex

import app.analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import api.ChallengeApi
import com.squareup.picasso.Transformation
import app.binding.ZenraRexBinding
import app.binding.MovementItemBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.EditInfo
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanSummary
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionEditActivity
import com.solnotor.sdk.theme.SolnotorTheme
import config.Constants
import common.AppExecutors
import resource.Resource
import resource.ResultCallback
import app.result.Success
import decoration.RecyclerSpacingDecoration
import app.delegates.fragmentProperty
import app.ui.extensions.loadDrawable
import app.ui.extensions.load
import mymovement.ui.BaseMyMovementFragment
import app.player.PlayerLibraryInfo
import app.util.format.ImageSizing
import utils.ActivityThemeUtils.dpToPx
import extensions.hide
import extensions.show
import java.util.Calendar

class ZenraRexFragment : BaseMyMovementFragment<EditInfo?>() {

    /**
     * Both are null until onCreateView runs, which is why every later use goes through safe calls.
     */
    private var adapter: Adapter? by fragmentProperty()
    private var binding: ZenraRexBinding? by fragmentProperty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ZenraRexBinding.inflate(inflater, container, false)
        binding?.collectionView?.findViewById<RecyclerView>(R.id.collection)?.scrollToPosition(0)
        // Item spacing is 16 dp converted to pixels for the current screen, with spacing also
        // applied at the list edges.
        binding?.collectionView?.findViewById<RecyclerView>(R.id.collection)?.addItemDecoration(
            RecyclerSpacingDecoration(
                dpToPx(
                    requireContext(),
                    16
                ), true, true
            ).setIncludeEdges(true)
        )
        binding?.collectionView?.let { collectionView ->
            val programsAdapter = Adapter()
            adapter = programsAdapter
            // Set before the adapter is attached; each item's click listener reads this field when
            // tapped.
            programsAdapter.onItemClick = {
                Analytics.getInstance().logEvent("myMovementOpenWorkout")
                WorkoutSessionEditActivity.start(
                    requireActivity(),
                    it.id
                )
            }
            collectionView.setAdapter("", programsAdapter)
        }

        return binding?.root
    }

    override fun refresh(forceFetch: Boolean) {
        super.refresh(forceFetch)

        // forceFetch is passed straight through, and the callback is observed with this fragment
        // as lifecycle owner.
        getMyMovement()?.getZenraRex(
            requireContext(), forceFetch
        )?.observe(this, object : ResultCallback<EditInfo>() {
            override fun onLoading() {
                //no-op
            }

            override fun onError(data: EditInfo?, message: String) {
                // A failed load that still carries data is displayed as if it had succeeded;
                // without data, bindPrograms(null) hides the section.
                if (data != null) showZenraRex(data) else bindPrograms(data)
            }

            override fun onSuccess(data: EditInfo) {
                showZenraRex(data)
            }
        })
    }

    fun bindPrograms(data: EditInfo?) {
        // The base class is told about every result, including null, before the early returns
        // below.
        super.onDataLoaded(data)

        // Nothing can be bound before the view exists, so a result arriving earlier is dropped.
        val view = view ?: return
        // the section is hidden when there are no workouts
        if (data == null || data.workouts.isEmpty()) {
            view.hide()
            return
        }
        view.show()

        //now we are sure the data is available
        val screenWidthPx = ImageSizing.getScreenWidth(requireActivity())
        val squareSize =
            resources.getDimensionPixelOffset(R.dimen.training_programs_height)
        // The picture is requested at full screen width and the training_programs_height size, and
        // only when the URL is not null or blank.
        data.pictureUrl
            .takeIf { !it.isNullOrBlank() }
            ?.let { binding?.zenraRexImage }
            ?.load(data.pictureUrl, screenWidthPx, squareSize)
        //title
        binding?.zenraRexTitle?.text = data.planTitle
        //subtitle
        val workoutsText = getString(R.string.tp_number_of_workouts, data.totalWorkout.toString())
        // weeks left until the end date, plus the current one
        val remainingWeeksText = getString(
            R.string.tp_number_of_weeks,
            (data.endDate.time - Calendar.getInstance().timeInMillis) / 604800000 + 1L
        )
        // For example, an end date 10 days away gives 10 / 7 = 1 whole week, plus 1, so the
        // subtitle says 2 weeks.
        binding?.zenraRexSubtitle?.text = "$workoutsText • $remainingWeeksText"
        //workout
        adapter?.setWorkouts(data.workouts)
    }

    /**
     * Loads in the background the id of the program workout the member is to do next (shown as suggested).
     */
    private fun loadZenraRex(): LiveData<Resource<String>> {
        // Starts in the loading state; the final value is posted later from the background thread.
        val result = MutableLiveData<Resource<String>>()
        result.setValue(Resource.loading())
        // The API call runs on the network executor, so it is kept off the main thread.
        AppExecutors.networkIO().execute { fetchSelectedFacility(result) }
        return result
    }

    private fun fetchSelectedFacility(result: MutableLiveData<Resource<String>>) {
        // When the fragment is detached, context is null and let returns null, so the also block
        // posts an error. When let runs, it returns Unit, which is not null, so no second value is
        // posted.
        context?.applicationContext?.let {
            val api = ChallengeApi(it, PlayerLibraryInfo)
            val facilityResource = api.getSuggestedWorkoutId()
            // Only a Success result delivers the id; any other result posts an error with no data.
            if (facilityResource is Success<String>) result.postValue(
                Resource.success(
                    facilityResource.data
                )
            )
            else result.postValue(Resource.error("", null))
        }.also {
            if (it == null) {
                result.postValue(Resource.error("", null))
            }
        }
    }

    private fun showZenraRex(tp: EditInfo) {
        // The plan is bound whatever the outcome, but selectedId only changes on success, so a
        // failed lookup keeps the id from an earlier refresh.
        loadZenraRex().observe(this, object : ResultCallback<String>() {
            override fun onLoading() {
                //no-op
            }

            override fun onError(data: String?, message: String) {
                bindPrograms(tp)
            }

            override fun onSuccess(data: String) {
                // Set before binding, so the rebind triggered by setWorkouts already marks the
                // suggested item.
                adapter?.selectedId = data
                bindPrograms(tp)
            }
        })
    }

    /**
     * Lists the plan's workouts and marks the one whose id equals selectedId as suggested.
     */
    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        private var workouts: List<TrainingPlanSummary> = emptyList()
        var onItemClick: ((TrainingPlanSummary) -> Unit)? = null
        var selectedId: String = ""
        /**
         * One counter shared by every holder and advanced on each bind, so an item's angle depends
         * on bind order, not its position.
         */
        private var rotation: Int = 0

        inner class ViewHolder(private val binding: MovementItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun bindWorkout(item: TrainingPlanSummary) {
                val exe = itemView.context.getString(R.string.format_exe, item.exercises.toString())
                val moves = itemView.context.getString(R.string.format_moves, item.moves.toString())

                // Hidden explicitly as well as shown, because holders are reused for other items.
                if (item.id == selectedId) binding.suggestedView.show() else binding
                    .suggestedView.hide()

                binding.nameView.text = item.name.orEmpty()
                binding.dataView.text = "$exe • $moves"
                // The length is in seconds; integer division, so 90 seconds shows as 1'.
                binding.durationView.text = "${item.minutes / 60}'"

                binding.imageView.rotation = rotation.toFloat()
                // The image's corners are rounded with the radius from the current theme.
                binding.imageView.loadDrawable(
                    2131232122,
                    listOf<Transformation>(
                        RoundedCornersTransformation(
                            SolnotorTheme.get(itemView.context).cornerRadius.toInt(),
                            0
                        )
                    )
                )

                // Replaced on every bind, so a reused holder reports its current item.
                binding.root.setOnClickListener { onItemClick?.invoke(item) }
                // each item is shown with the image turned a further quarter
                rotation += 90
                // The angles run 0, 90, 180, 270, 360, and after 360 the counter reaches 450 and
                // resets to 0.
                if (rotation > 360) {
                    rotation = 0
                }
            }
        }

        /**
         * Replaces the whole list and redraws every item.
         */
        fun setWorkouts(value: List<TrainingPlanSummary>) {
            this.workouts = value
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(MovementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindWorkout(workouts[position])
        }

        override fun getItemCount(): Int {
            return workouts.size
        }
    }
}
