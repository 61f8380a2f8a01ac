/*
 * Shows the details of one scheduled task in a bottom sheet. For a task that has not started yet,
 * it also shows one button that adds, updates or removes the matching event in the device
 * calendar. The companion show sets the task, topic and cancel callback on a new instance before
 * showing it. onViewCreated fills the views and picks the button's action from the calendar lookup
 * and the topic. Saving or removing reports through a toast and hides the button on success.
 */
package app.schedule.task

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import app.binding.TaskDialogBinding
import app.ui.extensions.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import com.solnotor.mywellness.v2.features.device.calendar.ensureCalendarPermissions
import com.solnotor.mywellness.v2.features.device.calendar.getCalendarPermissions
import utils.DateFormatter
import extensions.hide
import extensions.show
import java.util.Calendar

class TaskDialogFragment : BottomSheetDialogFragment() {
    private lateinit var task: UserTask
    private lateinit var binding: TaskDialogBinding

    /**
     * Registered as a property initializer so registration happens before the fragment is started,
     * as the Activity Result API requires; the callback checks calendar access again instead of
     * reading the raw grant map.
     */
    private val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
    ) { activityResult ->
        // After asking the user for permissions
        requireActivity().ensureCalendarPermissions(CalendarHandler@{ granted, permissionsResult ->
            if (!granted) return@CalendarHandler
            permissionsResult?.also { addToCalendar() }
        })
    }

    private var topic: String? = null
    private var cancelCallback: (() -> Unit)? = null

    companion object {
        /**
         * These values are plain fields, not fragment arguments, so an instance recreated by the
         * system has no task; onViewCreated dismisses in that case.
         */
        fun show(fragmentManager: FragmentManager, task: UserTask, topic: String? = null, cancelCallback: (() -> Unit)? = null) {
            TaskDialogFragment().apply {
                this.task = task
                this.topic = topic
                this.cancelCallback = cancelCallback
            }.show(fragmentManager, "TaskDialog")
        }
    }

    /**
     * Runs only when the user cancels, for example with back or a tap outside the sheet, not when
     * dismiss() is called from code.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TaskDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Guards against the recreated-instance case, where lateinit task was never set.
        if (!::task.isInitialized) {
            dismiss()
            return
        }
        binding.taskFacility.text = task.facilityName ?: ""
        binding.taskTrainer.text = task.trainerName
        if (task.notes.isNullOrBlank()) {
            binding.taskNotes.visibility = View.GONE
            binding.taskNotesTitle.visibility = View.GONE
        } else {
            binding.taskNotes.text = task.notes
        }
        binding.taskName.text = task.name ?: ""

        // The pattern gives the abbreviated weekday, a comma, the two-digit day and the
        // abbreviated month.
        val startDateStr = task.startDate?.let { DateFormatter.format(it, "EE',' dd MMM") }
        binding.taskDate.text = startDateStr ?: ""

        val startDate = task.startDate
        val timeStr = startDate?.let {
            val timeFormat = DateFormat.getTimeFormat(context)
            // The end time is added only when endDate is set, giving for example "9:00 • 10:00",
            // or just "9:00" without it; the format follows the device's 12/24-hour setting.
            timeFormat.format(it) + (task.endDate?.let { " • ${timeFormat.format(it)}" } ?: "")
        }
        binding.taskHours.text = timeStr ?: ""

        val imageUrl = task.staffPicture
        if (imageUrl.isNullOrBlank())
            ImageLoader.loadPlaceholder(binding.taskStaffImage, R.drawable.placeholder_avatar)
        else
            ImageLoader.load(binding.taskStaffImage, imageUrl)

        // The comparison is true only for a non-null start date that is not in the past, so past
        // tasks and tasks without a start date keep the button hidden.
        if (task.startDate?.before(Calendar.getInstance().time) == false) {
            val calendarId = DeviceCalendarUtils.findCalendarId(requireContext())
            when {
                // With no calendar found, the button keeps its layout label and asks for access
                // first.
                calendarId == null -> {
                    binding.actionButton.setOnClickListener { onRequestCalendarAccess(it) }
                }
                "AppointmentDeleted" == topic -> {
                    binding.actionButton.setText(R.string.schedule_remove_calendar)
                    binding.actionButton.setOnClickListener { onRemoveFromCalendar(it) }
                }
                else -> {
                    val eventId = DeviceCalendarUtils.findEventId(requireContext(), task)
                    // A result of -1 means no matching event exists; otherwise only the label
                    // changes to update, and the click still saves through saveEvent.
                    if (eventId != -1)
                        binding.actionButton.setText(R.string.schedule_update_calendar)
                    binding.actionButton.setOnClickListener { onAddToCalendarClick(it) }
                }
            }
            binding.actionButton.show()
        }
    }

    private fun onRequestCalendarAccess(view: View) {
        // When permission is missing and the system prompt is due, the calendar permissions are
        // requested through permissionLauncher, which checks them again afterwards.
        requireActivity().ensureCalendarPermissions(CalendarHandler@{ granted, permissionsResult ->
            if (granted)
                // Access is already available, so the event is saved at once.
                permissionsResult?.also {
                    addToCalendar()
                }
            else if (permissionsResult)
                // Access is missing and a prompt should be shown, so the system dialog is
                // launched; its result is handled by permissionLauncher.
                permissionLauncher.launch(getCalendarPermissions())
        })
    }

    private fun onRemoveFromCalendar(view: View) {
        DeviceCalendarUtils.removeEvent(requireContext(), task) { result ->
            Toast.makeText(requireContext(), if (result == DeviceCalendarUtils.DeviceCalendarResult.Removed) R.string.common_removed_calendar else R.string.common_error, Toast.LENGTH_SHORT).show()
            // The button stays visible after an error, so the user can try again.
            if (result == DeviceCalendarUtils.DeviceCalendarResult.Removed)
                binding.actionButton.hide()
        }
    }

    private fun onAddToCalendarClick(view: View) {
        addToCalendar()
    }

    private fun addToCalendar() {
        DeviceCalendarUtils.saveEvent(requireContext(), task) { result ->
            Toast.makeText(requireContext(), if (result == DeviceCalendarUtils.DeviceCalendarResult.Saved) R.string.common_saved else R.string.common_error, Toast.LENGTH_SHORT).show()
            if (result == DeviceCalendarUtils.DeviceCalendarResult.Saved)
                // As with removal, the button is hidden only on success, which prevents saving the
                // same event twice.
                binding.actionButton?.hide()
        }
    }
}
