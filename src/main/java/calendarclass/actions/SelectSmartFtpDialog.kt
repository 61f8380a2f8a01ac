/*
 * Shows a bottom sheet where the user picks one of three levels (beginner, intermediate or
 * advance) and sends it as the smart FTP value through the activity's CalendarEventViewModel. Each
 * tap highlights the chosen view, enables the send button and stores a numeric option. Saving logs
 * a level name, shows loading on the button and waits for the view model's result before closing.
 * Cancelling the sheet logs that no value was chosen.
 */
package calendarclass.actions

import app.analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.theme.SolnotorTheme
import app.binding.SmartFtpBinding
import resource.dataOrNull
import resource.errorMessage
import typography.TextStyleUtils
import app.delegates.viewBinding
import viewmodel.CalendarEventViewModel

class SelectSmartFtpDialog : BottomSheetDialogFragment() {

    companion object {

        fun show(fragmentManager: FragmentManager) {
            SelectSmartFtpDialog().show(fragmentManager, "SelectSmartFtpDialog")
        }
    }

    private val binding: SmartFtpBinding by viewBinding(SmartFtpBinding::bind)
    /**
     * Scoped to the host activity, so the sheet and the screen that opened it share one view
     * model.
     */
    private val viewModel: CalendarEventViewModel by activityViewModels()
    /**
     * 0 means nothing has been chosen yet; taps set 1, 2 or 3, and save sends this number
     * unchanged.
     */
    private var selectedOption = 0

    /**
     * The chosen view gets the selected background and the other two are reset, so only one option
     * looks selected at a time.
     */
    private fun highlightSelected(selected: View, unSelected: List<View>) {
        TextStyleUtils.applyThemeType(selected, SolnotorTheme.Type.ItemSelectedBackground)
        unSelected.forEach {
            TextStyleUtils.applyThemeType(it, SolnotorTheme.Type.ItemBackground)
        }
    }

    private fun selectExordient(binding: SmartFtpBinding, view: View) {
        highlightSelected(view, listOf(binding.beginner, binding.advance))
        binding.btnSendFtp.isEnabled = true
        selectedOption = 1
    }

    private fun selectAmateur(binding: SmartFtpBinding, view: View) {
        highlightSelected(view, listOf(binding.intermediate, binding.advance))
        binding.btnSendFtp.isEnabled = true
        selectedOption = 2
    }

    private fun selectSpecialist(binding: SmartFtpBinding, view: View) {
        highlightSelected(view, listOf(binding.intermediate, binding.beginner))
        binding.btnSendFtp.isEnabled = true
        selectedOption = 3
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_smart_ftp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping beginner stores option 2, intermediate stores option 1, and advance stores
        // option 3.
        binding.beginner.setOnClickListener { selectAmateur(binding, it) }
        binding.intermediate.setOnClickListener { selectExordient(binding, it) }
        binding.advance.setOnClickListener { selectSpecialist(binding, it) }
        binding.btnSendFtp.setOnClickListener { onSaveClicked(it) }
    }

    private fun onSaveClicked(view: View) {
        save()
    }

    private fun save() {
        // The analytics name follows the stored number: 2 gives amateur, 3 gives specialist, and
        // both 1 and 0 give exordient.
        val value = when(selectedOption) {
            2 -> "amateur"
            3 -> "specialist"
            else -> "exordient"
        }
        Analytics.getInstance().logEvent("smartFtp", mapOf("value" to value))
        binding.btnSendFtp.showLoading()
        // Observed with the fragment as lifecycle owner. A null result shows the error message, or
        // a generic one, and keeps the sheet open for another try. Any data shows a saved message
        // and closes the sheet.
        viewModel.saveSmartFtp(requireContext(), selectedOption).observe(this) {
            binding.btnSendFtp.hideLoading()
            it.dataOrNull() ?: run {
                Toast.makeText(requireContext(), it.errorMessage() ?: getString(R.string.common_error), Toast.LENGTH_SHORT)
                    .show()
                return@observe
            }
            Toast.makeText(requireContext(), R.string.common_saved, Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    /**
     * Runs when the user cancels the sheet, not when a successful save calls dismiss().
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Analytics.getInstance().logEvent("smartFtp", mapOf("value" to "none"))
    }
}
