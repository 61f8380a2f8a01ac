package app.delegates

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog as AppDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.user.feedback.rating.UserRatingActivity
import config.Constants
import app.analytics.Analytics

/**
 * Provides helper methods to manage rating prompt operations for users.
 *
 * @property ratingShowed Indicates whether the rating prompt has been displayed.
 * @property userEligibleForRating Flag to determine if the user is eligible for a rating prompt.
 */
class UserRatingPrompt private constructor(private val pref: SharedPreferences) {

    private var ratingShowed = pref.getBoolean(RATING_SHOWED, false)
    /**
     * Eligibility is kept only in memory. After a restart, shouldPrompt stays false until a
     * counted event reaches its threshold again, even if the stored counts already exceed it.
     */
    private var userEligibleForRating = false
    private var workouts = pref.getInt(WORKOUT, 0)
    private var classesBooked = pref.getInt(CLASS_BOOKED, 0)
    private var resultsChecked = pref.getInt(RESULTS, 0)
    private var outdoorWorkouts = pref.getInt(OUTDOOR_WORKOUT, 0)

    companion object {
        private const val PREFS_NAME = "UserTrackingEvent"
        private const val RATING_SHOWED = "RatingShowed"
        private const val WORKOUT = "Workout"
        private const val CLASS_BOOKED = "ClassBooked"
        private const val RESULTS = "Results"
        private const val OUTDOOR_WORKOUT = "Outdoor"

        @Volatile
        @JvmStatic
        var INSTANCE: UserRatingPrompt? = null

        /** The prompt once created, or null. */
        fun get(): UserRatingPrompt? = INSTANCE

        // Once INSTANCE is set, later calls return it and ignore their context.
        fun getInstance(context: Context): UserRatingPrompt {
            return INSTANCE ?: synchronized(this) {
                val instance = UserRatingPrompt(
                    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                )
                INSTANCE = instance
                instance
            }
        }
    }

    private fun markUserAsEligibleForRating() {
        userEligibleForRating = true
    }

    private fun markRatingShowed() {
        ratingShowed = true
        // The in-memory flag is set first, so shouldPrompt is false at once even though apply()
        // writes asynchronously.
        pref.edit().putBoolean(RATING_SHOWED, ratingShowed).apply()
    }

    /**
     * Remove all the associated preferences.
     */
    fun clearPreferences() {
        // Only the stored values are cleared. The in-memory counters and flags keep their values
        // until reset() runs or a new instance is created.
        pref.edit().clear().apply()
    }

    /**
     * Is the rating prompt allowed to be displayed?
     */
    fun shouldPrompt() = !ratingShowed && userEligibleForRating

    /**
     * Call this method when a class is booked by the user.
     *
     * Method to handle the booking of a class. It increments the number of classes booked and updates
     * the shared preferences with the new count. If the number of classes booked reaches 5, the method
     * marks the user as eligible for a rating.
     */
    fun onClassBooked() {
        // The pre-increment stores the new count. For example, the fifth booking stores 5 and
        // makes the user eligible, and every later booking marks them eligible again.
        pref.edit().putInt(CLASS_BOOKED, (++classesBooked)).apply()
        if (classesBooked >= 5) markUserAsEligibleForRating()
    }

    /**
     * Call this method when an outdoor workout is done
     */
    fun onOutdoorWorkout() {
        pref.edit().putInt(OUTDOOR_WORKOUT, (++outdoorWorkouts)).apply()
        // The threshold for outdoor workouts is 3.
        if (outdoorWorkouts >= 3) markUserAsEligibleForRating()
    }

    fun onWorkout() {
        pref.edit().putInt(WORKOUT, (++workouts)).apply()
        if (workouts >= Int.MAX_VALUE) markUserAsEligibleForRating()
    }

    /**
     * Handle manually a 'Not Now' action
     */
    fun reset() {
        // After "Not now", every counter starts again from zero, so a later event has to reach its
        // threshold again. Setting ratingShowed back to false lets the prompt appear again.
        workouts = 0
        classesBooked = 0
        resultsChecked = 0
        outdoorWorkouts = 0
        userEligibleForRating = false
        ratingShowed = false
        pref.edit()
            .putInt(WORKOUT, workouts)
            .putInt(CLASS_BOOKED, classesBooked)
            .putInt(RESULTS, resultsChecked)
            .putInt(OUTDOOR_WORKOUT, outdoorWorkouts)
            .putBoolean(RATING_SHOWED, ratingShowed)
            .apply()
    }

    /**
     * Called after a positive rating. Does nothing.
     */
    fun followUp(activity: FragmentActivity) {
    }

    private fun RatingBad(activity: FragmentActivity, dialog: AppDialog, view: View?) {
        trackSatisfaction(2)
        markRatingShowed()
        dialog.dismiss()
        if (!Constants.isFeedbackDisabled()) {
            UserRatingActivity.newIntent(activity).let {
                activity.startActivity(it)
            }
        }

    }

    private fun RatingNeutral(activity: FragmentActivity, dialog: AppDialog, view: View?) {
        trackSatisfaction(3)
        markRatingShowed()
        dialog.dismiss()
        if (!Constants.isFeedbackDisabled()) {
            UserRatingActivity.newIntent(activity).let {
                activity.startActivity(it)
            }
        }
    }

    private fun RatingVeryBad(activity: FragmentActivity, dialog: AppDialog, view: View?) {
        trackSatisfaction(1)
        markRatingShowed()
        dialog.dismiss()
        if (!Constants.isFeedbackDisabled()) {
            UserRatingActivity.newIntent(activity).let {
                activity.startActivity(it)
            }
        }
    }

    private fun RatingGood(activity: FragmentActivity, dialog: AppDialog, view: View?) {
        trackSatisfaction(4)
        markRatingShowed()
        dialog.dismiss()
        followUp(activity)
    }

    private fun RatingVeryGood(activity: FragmentActivity, dialog: AppDialog, view: View?) {
        trackSatisfaction(5)
        markRatingShowed()
        dialog.dismiss()
        followUp(activity)
    }

    /**
     * type is the satisfaction score, from 1 (very bad) to 5 (very good). Scores 1 to 3 open the
     * feedback screen unless feedback is disabled, and scores 4 and 5 go to followUp.
     */
    private fun trackSatisfaction(type: Int) {
        Analytics.getInstance().logEvent(
            "tappedOnSatisfaction",
            mapOf("type" to type)
        )
    }

    /**
     * Use this method to display the rating prompt.
     */
    fun show(activity: FragmentActivity) {
        // Back and outside taps cannot close the dialog, so it ends only through a rating or "Not
        // now". It is bound to the activity's lifecycle.
        AppDialog(activity).apply {
            cancelable(false)
            cancelOnTouchOutside(false)
            lifecycleOwner(activity)
            customView(R.layout.dialog_user_rating, null, false, true, dialogWrapContent = true)
            negativeButton(R.string.not_now) {
                reset()
                it.dismiss()
            }
            // This has to come after customView, which inflates the layout these buttons are
            // looked up in.
            getCustomView().run {
                findViewById<ImageButton>(R.id.rating_very_bad)
                    .setOnClickListener { RatingVeryBad(activity, this@apply, it) }
                findViewById<ImageButton>(R.id.rating_bad)
                    .setOnClickListener { RatingBad(activity, this@apply, it) }
                findViewById<ImageButton>(R.id.rating_neutral)
                    .setOnClickListener { RatingNeutral(activity, this@apply, it) }
                findViewById<ImageButton>(R.id.rating_good)
                    .setOnClickListener { RatingGood(activity, this@apply, it) }
                findViewById<ImageButton>(R.id.rating_very_good)
                    .setOnClickListener { RatingVeryGood(activity, this@apply, it) }
            }
            show()
        }
    }
}
