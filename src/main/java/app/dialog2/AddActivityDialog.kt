/*
 * A bottom sheet that offers two actions, adding an activity or adding a measurement, on behalf of
 * the BaseActivity that opened it. The constructor inflates the layout and wires one click
 * listener to each row. Each listener does its action and then dismisses the sheet. The
 * canAddActivity flag is captured when the sheet is built and decides, at click time, whether the
 * activity screen opens or a not-allowed message shows.
 */
package app.dialog2

import android.view.View
import app.analytics.Analytics
import config.Constants
import app.home.BaseActivity
import app.modules.openMeasurements
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity

class AddActivityDialog(
    activity: BaseActivity,
    canAddActivity: Boolean
) : BottomSheetDialog(activity) {
    private fun onAddActivityClicked(
        canAddActivity: Boolean,
        activity: BaseActivity,
        dlg: AddActivityDialog,
        view: View
    ) {
        if (canAddActivity) {
            // The result comes back to the host activity's onActivityResult under request code 30,
            // so any handler there must check that same code.
            activity.startActivityForResult(ActivitiesActivity.newIntent(activity), 30)
        } else {
            Constants.showNotAllowed(activity, "")
        }
        // Dismiss runs in both branches, so a refused tap still closes the sheet.
        dlg.dismiss()
    }

    private fun onAddMeasureClicked(activity: BaseActivity, dlg: AddActivityDialog, view: View) {
        Analytics.getInstance().logEvent("tappedOnAddMeasure")
        activity.openMeasurements()
        dlg.dismiss()
    }

    init {
        setContentView(R.layout.dialog_add_activity)
        val activityLayout = findViewById<View>(R.id.layoutActivity)
        val measureLayout = findViewById<View>(R.id.layoutMeasure)
        // The rows are found with findViewById and used through safe calls, so a layout without
        // one of these ids leaves that row without a listener instead of crashing.
        activityLayout?.setOnClickListener { view -> onAddActivityClicked(canAddActivity, activity, this, view) }
        measureLayout?.setOnClickListener { view -> onAddMeasureClicked(activity, this, view) }
        setCancelable(true)
    }
}
