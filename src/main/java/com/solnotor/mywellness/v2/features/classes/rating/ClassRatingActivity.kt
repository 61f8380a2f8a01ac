/*
 * Loads the class from the facility id, event id and partition date in the intent. Only once it
 * arrives does the screen fill in the class and instructor names and wire the buttons. Send posts
 * both star ratings and the comment through CalendarEventViewModel and hands the outcome to
 * RatingCallback; skip closes without a rating. The companion helpers take the activity as an
 * argument, so outside code can read its binding, thank the member or skip.
 */
package com.solnotor.mywellness.v2.features.classes.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityClassRatingBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import resource.ResultCallback
import viewmodel.CalendarEventViewModel

/** Lets the member rate a class they took and its instructor, with an optional comment. */
class ClassRatingActivity : AppCompatActivity() {
    /**
     * Kept in a field only so getBinding can hand it out; null before onCreate.
     */
    private var binding: ActivityClassRatingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityClassRatingBinding.inflate(layoutInflater).also { binding = it }
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val viewModel = ViewModelProvider(this)[CalendarEventViewModel::class.java]
        val facilityId = intent.getStringExtra("facilityId").orEmpty()
        val eventId = intent.getStringExtra("eventId").orEmpty()
        // A missing partition date arrives as 0.
        viewModel.getEvent(this, facilityId, eventId, intent.getIntExtra("partitionDate", 0)).observe(this, object : ResultCallback<CalendarEvent>() {
            // Without the class there is nothing to rate, so any load error closes the screen
            // after a generic message.
            override fun onError(data: CalendarEvent?, message: String) {
                Toast.makeText(this@ClassRatingActivity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onSuccess(data: CalendarEvent) {
                binding.textClassName.text = data.name
                binding.textInstructorName.text = data.staffName
                binding.textSkip.setOnClickListener { skipRating(this@ClassRatingActivity, data) }
                binding.buttonSend.setOnClickListener {
                    // The ratings are read from the bars as floats when Send is tapped; an empty
                    // comment is sent as an empty string.
                    viewModel.rate(this@ClassRatingActivity, data, binding.ratingClass.rating, binding.ratingTrainer.rating,
                        binding.editFeedback.text?.toString().orEmpty()).observe(this@ClassRatingActivity, RatingCallback(this@ClassRatingActivity, data))
                }
            }
        })
    }

    companion object {
        fun createIntent(context: Context, facilityId: String, eventId: String, partitionDate: Int): Intent =
            Intent(context, ClassRatingActivity::class.java).putExtra("facilityId", facilityId)
                .putExtra("eventId", eventId).putExtra("partitionDate", partitionDate)

        fun getBinding(activity: ClassRatingActivity): ActivityClassRatingBinding? = activity.binding

        /** The rating was stored: thanks the member and closes. */
        fun proceedAfterRating(activity: ClassRatingActivity, event: CalendarEvent) {
            Toast.makeText(activity, activity.getString(R.string.class_rating_thanks, event.name), Toast.LENGTH_SHORT).show()
            activity.finish()
        }

        /** Closes without a rating. */
        fun skipRating(activity: ClassRatingActivity, @Suppress("UNUSED_PARAMETER") event: CalendarEvent) {
            // A result is set only when the screen was started for one, so a caller waiting on it
            // sees RESULT_CANCELED.
            if (activity.callingActivity != null) activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
