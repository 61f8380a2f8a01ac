/*
 * Records a completed survey in private preferences, keyed by the facility id, or by the selected
 * facility id when the facility id is null.
 */
package com.solnotor.mywellness.survey

import android.content.Context

/** Facilities whose survey the member has completed. */
class SurveyStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("surveys", Context.MODE_PRIVATE)

    fun save(facilityId: String?, selectedFacilityId: String?) {
        prefs.edit().putString("done_" + (facilityId ?: selectedFacilityId), selectedFacilityId).apply()
    }
}
