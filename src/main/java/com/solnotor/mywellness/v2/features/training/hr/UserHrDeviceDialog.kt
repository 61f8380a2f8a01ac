/*
 * Shows a bottom sheet for the user's heart-rate device. On start it stretches the sheet frame to
 * full height. After layout it sets the peek height to the content's measured height, so the sheet
 * opens with its content expanded. The close button dismisses the sheet.
 */
package com.solnotor.mywellness.v2.features.training.hr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R

class UserHrDeviceDialog : BottomSheetDialogFragment() {

    companion object {
        fun show(activity: FragmentActivity) {
            UserHrDeviceDialog().show(activity.supportFragmentManager, "UserHRDeviceDialog")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_user_hr_device, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // design_bottom_sheet is the Material frame that wraps the content; MATCH_PARENT lets
            // it grow to the screen height.
            it.findViewById<View>(R.id.design_bottom_sheet).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Once laid out, size the sheet behavior to the content's measured height
        view?.let { v ->
            v.post {
                // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
                // post delays this step until after layout, when measuredHeight is set.
                val d = dialog as BottomSheetDialog
                val behavior = d.behavior
                behavior.peekHeight = v.measuredHeight
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.close)
            .setOnClickListener {
                dismiss()
            }
    }
}
