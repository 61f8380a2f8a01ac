package com.solnotor.mywellness.v2.features.payments

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.payments.FeedbackViewModel
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic
import resource.Resource
import resource.mapData

/**
 * Sends a member's claim about club [facilityId] under [category] (ClaimsActivity) as club feedback
 * to the club service; true once stored. A blank text is refused by the service.
 */
fun FeedbackViewModel.sendFeedback(context: Context, facilityId: String, category: String, text: String?): LiveData<Resource<Boolean>> =
    getUserRepository(context)
        .sendFeedback(facilityId, text.orEmpty(), UserFeedbackTopic.Other, null, null, null, null, FeedbackTypes.Facility, category)
        .map { r -> r.mapData { it == true } }
