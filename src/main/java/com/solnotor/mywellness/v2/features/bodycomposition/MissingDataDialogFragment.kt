/*
 * Presents a bottom sheet with two choices for a measurement that lacks some values: retake it or
 * save it anyway. The static show method builds the sheet, stores both callbacks on the instance
 * and displays it under the tag TaskDialog. Each button dismisses the sheet first and then runs
 * its callback. The remaining setup only adjusts text justification and, on phones, button
 * colours.
 */
package com.solnotor.mywellness.v2.features.bodycomposition

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.binding.MissingDataDialogBinding
import config.Constants
import app.delegates.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.theme.widget.SolnotorButton

class MissingDataDialogFragment : BottomSheetDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, retakeMeasureCallback: () -> Unit, saveMeasures: () -> Unit) {
            val dialog = MissingDataDialogFragment().apply {
                this.retakeMeasureCallback = retakeMeasureCallback
                this.saveMeasuresCallback = saveMeasures
                // Back presses and outside touches cannot close the sheet, so one of the two
                // buttons has to be used.
                isCancelable = false
            }

            dialog.show(fragmentManager, "TaskDialog")
        }
    }

    /**
     * These stay null until show assigns them; while a callback is null, its button only dismisses
     * the sheet.
     */
    private var retakeMeasureCallback: (() -> Unit)? = null
    private var saveMeasuresCallback: (() -> Unit)? = null
    private var binding: MissingDataDialogBinding? by viewBinding()

    private fun onRetakeMeasureClicked(view: View) {
        // The sheet is dismissed before the callback runs, so the callback acts while the sheet is
        // already closing.
        dismiss()
        retakeMeasureCallback?.invoke()
    }

    private fun onSaveMeasuresClicked(view: View) {
        dismiss()
        saveMeasuresCallback?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MissingDataDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inter-word justification exists only from Android O (API 26), which is why the version
        // is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding?.txtDescription?.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }

        // On phones both buttons get the brand colours; tablets keep the defaults from the layout.
        if(!Constants.isTablet) {
            binding?.btnRetakeMeasure?.setBackgroundResource(R.color.main_colour)
            binding?.btnRetakeMeasure?.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent_colour))
            binding?.btnSave?.setCustomizations(SolnotorButton.newCustomizations().primaryColor(R.color.main_colour))
            binding?.btnSave?.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_colour))
        }

        // The method references match the click listener's single View parameter.
        binding?.btnRetakeMeasure?.setOnClickListener(::onRetakeMeasureClicked)
        binding?.btnSave?.setOnClickListener(::onSaveMeasuresClicked)
    }
}
