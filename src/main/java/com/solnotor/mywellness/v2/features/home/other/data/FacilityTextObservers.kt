package com.solnotor.mywellness.v2.features.home.other.data

import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.dialogs.MwLoadingDialogFullscreen
import com.solnotor.mywellness.facility.FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import resource.ResultCallback
import utils.ActivityThemeUtils

/**
 * Waits for the selected facility (DefaultOther shows the loading dialog before asking), then
 * hides the dialog and opens the page that [page] picks from the facility in the policy screen.
 * An error, or a facility without that page, hides the dialog and tells the user.
 */
open class FacilityPageObserver(
    private val activity: AppCompatActivity,
    private val page: (Facility) -> String?
) : ResultCallback<Facility>() {

    override fun onSuccess(data: Facility) {
        MwLoadingDialogFullscreen.dismissIfCreated(activity)
        val url = page(data)
        if (url.isNullOrBlank()) {
            showError(activity.getString(R.string.common_error))
            return
        }
        activity.startActivity(FacilityPrivacyPolicyActivity.createIntent(activity, url, TYPE_TERMS))
    }

    override fun onError(data: Facility?, message: String) {
        MwLoadingDialogFullscreen.dismissIfCreated(activity)
        showError(message.ifBlank { activity.getString(R.string.common_error) })
    }

    private fun showError(message: String) {
        if (activity.isFinishing) return
        ActivityThemeUtils.showAlertDialog(activity, "", message, activity.getString(R.string.common_ok))
    }

    private companion object {
        /** FacilityPrivacyPolicyActivity: 1 = privacy policy, 2 = terms. */
        const val TYPE_TERMS = 2
    }
}

/** Opens the selected facility's sales conditions. */
class SalesConditionsObserver(activity: AppCompatActivity) : FacilityPageObserver(activity, { it.salesConditions })

/** Opens the selected facility's cancellation policy. */
class CancellationPolicyObserver(activity: AppCompatActivity) : FacilityPageObserver(activity, { it.cancellationPolicy })
