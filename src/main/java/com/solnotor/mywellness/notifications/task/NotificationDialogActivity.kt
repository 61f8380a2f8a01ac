/*
 * Shows a task notification as a dialog: a caller builds an intent carrying JSON, onCreate parses
 * it with Gson into a NotificationTaskModel, converts it to a UserTask and hands it to
 * TaskDialogFragment. The dialog's callback finishes the activity. A type other than 1, or any
 * failure while parsing or showing, closes the screen instead.
 */
package com.solnotor.mywellness.notifications.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import app.home.BaseActivity
import app.schedule.task.TaskDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.notifications.task.models.NotificationTaskModel
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask

class NotificationDialogActivity: BaseActivity() {

    companion object {

        private const val EXTRA_TYPE = "EXTRA_TYPE"
        private const val EXTRA_JSON_DATA = "EXTRA_JSON_DATA"

        /**
         * The type extra is always 1, the only value onCreate accepts.
         */
        fun createIntent(context: Context, json: String): Intent {
            return Intent(context, NotificationDialogActivity::class.java)
                .putExtra(EXTRA_TYPE, 1)
                .putExtra(EXTRA_JSON_DATA, json)
        }

        fun start(context: Context, json: String) {
            context.startActivity(createIntent(context, json))
        }
    }

    private lateinit var model: NotificationTaskModel

    private fun showDialog() {
        val task = model.toUserTask()

        TaskDialogFragment.show(supportFragmentManager, task, model.topic){
            finish()
        }
    }

    /**
     * Takes the id, the name, the .time of both dates, the facility and the staff fields, and
     * passes null for every other argument.
     */
    private fun NotificationTaskModel.toUserTask(): UserTask {
        return UserTask(
            this.taskId,
            this.taskName,
            this.startDate.time,
            this.endDate.time,
            this.facilityName,
            null,
            this.staffName,
            this.staffPicture,
            null,
            null,
            null,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_dialog)

        // If the type extra is missing, the default of 1 applies, so the JSON is still parsed.
        val type = intent.getIntExtra(EXTRA_TYPE, 1)
        if(type == 1){
            val jsonDate = intent.getStringExtra(EXTRA_JSON_DATA)
            // The catch covers both the parse and showDialog, so model is read only after it has
            // been assigned.
            try {
                model = Gson().fromJson(jsonDate, NotificationTaskModel::class.java)
                showDialog()

            } catch (e: Exception){
                e.printStackTrace()
                closeScreen()
            }
        } else {
            closeScreen()
        }
    }
}
