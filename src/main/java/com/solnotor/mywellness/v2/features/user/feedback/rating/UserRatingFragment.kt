/*
 * Shows four rating views and records each choice in a map keyed by its view. Continue is enabled
 * only once every view has a rating. onViewCreated must add all four views to the map as null
 * before it attaches the listener. Otherwise hasAllRatings could pass while some views are still
 * missing from the map. On click, the ratings are packed into UserRatingData and stored in the
 * activity-scoped UserFeedbackViewModel.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.dialog.ErrorDialogFragment
import app.binding.UserRatingBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserRating
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackViewModel
import com.solnotor.mywellness.v2.features.user.feedback.shared.view.UserRatingView
import app.delegates.ViewBindingDelegates
import app.ui.extensions.applyWhenLaidOut
import app.ui.extensions.getMainColor
import utils.ActivityThemeUtils

class UserRatingFragment : ErrorDialogFragment() {

    /**
     * The linked map keeps insertion order. A null value means that view has no rating yet.
     */
    private val ratingsByView = linkedMapOf<UserRatingView, UserRating?>()

    /**
     * The ViewModel is scoped to the activity, so other fragments of that activity share this
     * instance. Lazy creation delays requireActivity until first use.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserFeedbackViewModel::class.java)
    }

    private var binding: UserRatingBinding? by ViewBindingDelegates.viewBinding(this)

    companion object {
        fun newInstance(): UserRatingFragment {
            return UserRatingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UserRatingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // Every rating starts unset
            for ((view, rating) in listOf(workoutRating, resultsRating, classRating, outdoorRating).map { userRatingView ->
                userRatingView to null
            }) {
                ratingsByView[view] = rating
            }

            // The button starts disabled because every seeded rating is null.
            continueButton.setContinueEnabled(false)
            continueButton.setOnClickListener { onSubmitClicked() }
        } ?: return
        // This runs only when binding existed above, because the ?: return exits early otherwise.
        ratingsByView.forEach {
            it.key.setUserRatingSelectedListener(ratingListener)
        }
    }

    private fun onSubmitClicked() {
        // This is a fallback for views without a rating. The button is enabled only when all four
        // are set, so a click normally finds every value present.
        val neutral = UserRating.Neutral.value
        // The !! throws if the click arrives after the view binding was cleared.
        viewModel.setUserRating(binding!!.run {
            val workout = ratingsByView[workoutRating]?.value ?: neutral
            val results = ratingsByView[resultsRating]?.value ?: neutral
            val classBooking = ratingsByView[classRating]?.value ?: neutral
            val outdoor = ratingsByView[outdoorRating]?.value ?: neutral

            UserFeedbackViewModel.UserRatingData(
                workout = workout,
                results = results,
                classBooking = classBooking,
                outdoor = outdoor
            )
        })
    }

    private val ratingListener = object : UserRatingView.RatingSelectedListener {
        override fun onUserRatingChanged(view: UserRatingView, userRating: UserRating?) {
            // A null rating disables the button again.
            ratingsByView[view] = userRating
            binding?.continueButton?.run {
                setContinueEnabled(hasAllRatings())
            }
        }
    }

    fun isContinueDisabled(): Boolean {
        // With a null binding, isLoading falls back to false, so this returns true.
        return !(binding?.continueButton?.isLoading() ?: false)
    }

    private fun hasAllRatings(): Boolean {
        // On an empty map this is true, which is why all four views are added in onViewCreated
        // first.
        return ratingsByView.entries.all { it.value != null }
    }

    /**
     * Enabling sets isEnabled before applying the main colour. Disabling clears it before applying
     * action_colour.
     */
    private fun Button.setContinueEnabled(enabled: Boolean) {
        val context = context
        if (enabled) {
            binding?.continueButton?.let { it.applyWhenLaidOut(context.getMainColor()) }
            binding?.continueButton?.isEnabled = true
        } else {
            binding?.continueButton?.isEnabled = false
            binding?.continueButton?.let { it.applyWhenLaidOut(ActivityThemeUtils.getColorCompat(context, R.color.action_colour)) }
        }
    }
}
