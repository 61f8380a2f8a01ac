/*
 * Handles the result of a facility list load for FindFacilityMapActivity. It hides the loading
 * view first. An empty list shows a members-only alert. Otherwise the facilities and the owned
 * view type are published to the activity's LiveData for its observers to render.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.annotation.SuppressLint
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import extensions.alert
import extensions.gone

class FacilityListCallback(private val activity: FindFacilityMapActivity) : ResultCallback<List<Facility>>() {
    @SuppressLint("StringFormatInvalid")
    override fun onSuccess(data: List<Facility>) {
        val binding = FindFacilityMapActivity.getBinding(activity)
        binding.pageLoading.loadingView.gone()

        when {
            data.isEmpty() -> {
                val antPlusErrorMessage =
                    try {
                        // The members-only text is formatted with the app name. If that call
                        // throws, the unformatted string is used instead, so the alert still
                        // appears.
                        activity.getString(R.string.error_members_only, activity.getString(R.string.app_name))
                    } catch (exc: Throwable) {
                        activity.getString(R.string.error_members_only)
                    }
                activity.alert(
                    antPlusErrorMessage,
                    activity.getString(R.string.error_no_facilities),
                    activity.getString(R.string.common_ok),
                    FacilityListCallbackAction()
                )
            }

            else -> {
                FindFacilityMapActivity.getFacilityListLiveData(activity).value = data
                FindFacilityMapActivity.getViewTypeLiveData(activity).value = "view_type_owned"
            }
        }
    }
}
