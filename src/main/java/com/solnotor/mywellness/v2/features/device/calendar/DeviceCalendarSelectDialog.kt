/*
 * Bottom sheet that hosts DeviceCalendarFragment inside its container view. When the fragment
 * reports a selection, DeviceCalendarUtils.onCalendarSelected runs in a coroutine tied to this
 * dialog. Dismissing the sheet invokes the callback that show stored on it.
 */
package com.solnotor.mywellness.v2.features.device.calendar

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import kotlinx.coroutines.launch

class DeviceCalendarSelectDialog : BottomSheetDialogFragment() {
    /**
     * Kept only as an in-memory field, so an instance created without show holds null and its
     * dismissal notifies nobody.
     */
    private var dismissCallback: (() -> Unit)? = null

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    companion object {
        fun show(activity: FragmentActivity, callback: () -> Unit) {
            val dialog = DeviceCalendarSelectDialog()
            dialog.setOnDismissCallback(callback)
            dialog.show(activity.supportFragmentManager, "DeviceCalendarSelectDialog")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_device_calendar_select, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Invoked after the base dismissal handling has run.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reuses a child fragment the manager has restored, so a recreated dialog does not add a
        // second one to the same container.
        val existing = childFragmentManager.findFragmentById(R.id.container) as? DeviceCalendarFragment
        val fragment = existing ?: DeviceCalendarFragment.getInstance()
        // Set on every view creation because the listener is a plain property that a restored
        // fragment no longer holds.
        fragment.onItemSelected = {
            lifecycleScope.launch {
                DeviceCalendarUtils.onCalendarSelected(this@DeviceCalendarSelectDialog)
            }
        }
        if (existing == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .commit()
        }
    }
}
