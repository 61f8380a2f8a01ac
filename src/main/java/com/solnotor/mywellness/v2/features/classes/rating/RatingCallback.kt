package com.solnotor.mywellness.v2.features.classes.rating

import android.app.Activity
import android.widget.Toast
import app.binding.ActivityClassRatingBinding
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

class RatingCallback(
    private val activity: ClassRatingActivity,
    private val event: CalendarEvent,
) :
    ResultCallback<Boolean>() {
    override fun onSuccess(data: Boolean) {
        // The result is set to OK before branching, so the caller sees success whether or not the
        // user took part.
        activity.setResult(Activity.RESULT_OK)
        if (data) {
            ClassRatingActivity.proceedAfterRating(activity, event)
        } else {
            // False means the user did not take part, so a notice is shown and rating is skipped
            // instead of proceeding.
            Toast.makeText(
                activity,
                R.string.class_rating_not_participated,
                Toast.LENGTH_SHORT
            ).show()
            ClassRatingActivity.skipRating(activity, event)
        }
    }

    override fun onError(data: Boolean?, message: String) {
        val binding = requireBinding()
        binding.buttonSend.hideLoading()
        Toast.makeText(activity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
    }

    override fun onLoading() {
        val binding = requireBinding()
        // The send button enters its loading state here, and onError is where it stops.
        binding.buttonSend.showLoading()
    }

    // The activity's binding is set late; reading it before then fails the same way a lateinit property does.
    private fun requireBinding(): ActivityClassRatingBinding =
        ClassRatingActivity.getBinding(activity)
            ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
}
