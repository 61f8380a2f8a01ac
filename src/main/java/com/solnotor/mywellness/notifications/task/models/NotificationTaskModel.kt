package com.solnotor.mywellness.notifications.task.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/** The appointment (task) a push or an inbox row carries, read with Gson from its JSON payload. */
class NotificationTaskModel(
    @SerializedName("TaskId") val taskId: String? = null,
    @SerializedName("TaskName") val taskName: String? = null,
    @SerializedName("StartDate") val startDate: Date,
    @SerializedName("EndDate") val endDate: Date,
    @SerializedName("FacilityName") val facilityName: String? = null,
    @SerializedName("StaffName") val staffName: String? = null,
    @SerializedName("StaffPicture") val staffPicture: String? = null,
    @SerializedName("Topic") val topic: String? = null
)
