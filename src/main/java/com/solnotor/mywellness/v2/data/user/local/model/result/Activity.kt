package com.solnotor.mywellness.v2.data.user.local.model.result

import properties.PhysicalProperty
import java.util.Date

/** A lifestyle activity result of the member (GET user/activities/{id}): what was done, when, and its measured values. */
data class Activity(
    val id: String = "",
    val name: String = "",
    val imageUrl: String = "",
    val date: Date = Date(0),
    val physicalProperties: List<PhysicalProperty> = emptyList()
)
