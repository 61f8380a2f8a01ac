/*
 * Opens the facility's liability disclaimer in FacilityPrivacyPolicyActivity, titled with the
 * liability-disclaimer string, whenever invoked as a no-argument function; a missing facility or
 * disclaimer yields empty text.
 */
package com.solnotor.mywellness.v2.features.payments

import com.solnotor.mywellness.facility.FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.fijisportclub.R

internal class LiabilityDisclaimerAction(private val activity: ProductActivity) : Function0<Unit> {

    override fun invoke() {
        activity.startActivity(
            FacilityPrivacyPolicyActivity.newIntent(
                activity,
                activity.facility?.liabilityDisclaimer ?: "", activity.getString(
                    R.string.payments_liability_disclaimer
                )
            )
        )
    }
}
