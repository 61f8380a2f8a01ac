/*
 * Holds the state of the feedback flow and sends the final feedback. The selected ratings and a
 * submitted flag live in private mutable LiveData, and observers see them only through read-only
 * getters. submitFeedback adds an app, device and facility footer to the user's text, then passes
 * the text, topic and four ratings to the user repository, returning the repository's LiveData
 * unchanged. UserRatingData carries the four ratings between screens as Intent extras.
 */
package com.solnotor.mywellness.v2.features.user.feedback

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic
import config.Constants
import resource.Resource
import appinfo.AppInfo
import app.delegates.BaseViewModel

class UserFeedbackViewModel : BaseViewModel() {

    /**
     * Observers read this through userRatingLiveData1. The only writer is setUserRating.
     */
    private val userRatingLiveData = MutableLiveData<UserRatingData>()
    private val submittedLiveData = MutableLiveData<Boolean>()

    val userRatingLiveData1: LiveData<UserRatingData>
        get() = userRatingLiveData

    val submittedLiveData1: LiveData<Boolean>
        get() = submittedLiveData

    fun setUserRating(userRating: UserRatingData) {
        userRatingLiveData.value = userRating
    }

    /**
     * Returns null until setUserRating has run.
     */
    fun getUserRating(): UserRatingData? {
        return userRatingLiveData.value
    }

    /**
     * When data is null, all four ratings are passed to the repository as null instead of a
     * default.
     */
    fun submitFeedback(context: Context, feedback: String, topic: UserFeedbackTopic, data: UserRatingData?): LiveData<Resource<Boolean?>> {
        val userRating = data?.workout
        val resourceRating = data?.results
        val classRating = data?.classBooking
        val outdoorRating = data?.outdoor

        var feedback2 = feedback
        // A blank line separates the user's text from the diagnostic footer. For example, "Great
        // app" becomes "Great app\n\nOS: Android - App: ...".
        feedback2 += "\n\n"

        // App and device details are appended to the user's text
        feedback2 += "OS: Android - App: ${AppInfo.getVersionName(context)} (${AppInfo.getVersionCode(context)}) - MyWellness: ${context.getString(
            R.string.mywellness_version
        )} - Device: ${Build.MODEL}, ${Build.MANUFACTURER}, ${Build.PRODUCT}"
        // The facility name is read from Constants at call time, so it matches the facility id
        // sent below.
        feedback2 += " - Facility: ${Constants.SELECTED_FACILITY_NAME}"

        return getUserRepository(context).sendFeedback(
            Constants.SELECTED_FACILITY_ID,
            feedback2,
            topic,
            userRating,
            resourceRating,
            classRating,
            outdoorRating,
            FeedbackTypes.App)
    }

    /**
     * The rating fragment fills any unset rating with UserRating.Neutral's value before building
     * this.
     */
    data class UserRatingData(val workout: Int, val results: Int, val classBooking: Int, val outdoor: Int) {

        /**
         * These extra keys must match the ones fromIntent reads.
         */
        fun writeToIntent(intent: Intent): Intent {
            return intent.apply {
                putExtra("workout", this@UserRatingData.workout)
                putExtra("results", this@UserRatingData.results)
                putExtra("classBooking", this@UserRatingData.classBooking)
                putExtra("outdoor", this@UserRatingData.outdoor)
            }
        }

        companion object UserRatingDataFactory {

            /**
             * Returns null for a null intent. Each missing extra becomes 0, so a missing key looks
             * the same as a stored 0.
             */
            fun fromIntent(intent: Intent?): UserRatingData? {
                return intent?.let {
                    UserRatingData(
                        workout = intent.getIntExtra("workout", 0),
                        results = intent.getIntExtra("results", 0),
                        classBooking = intent.getIntExtra("classBooking", 0),
                        outdoor = intent.getIntExtra("outdoor", 0),
                    )
                }
            }
        }
    }

    /**
     * This only ever sets true, and nothing in this class resets it.
     */
    fun markSubmitted() {
        submittedLiveData.value = true
    }
}
