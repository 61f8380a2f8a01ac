package com.solnotor.mywellness.v2.data.user.local.model.result

import measurements.Measurement
import properties.PhysicalProperty
import java.util.Date

/** A lifestyle activity result of the member (GET user/activities/{id}): what was done, when, and its measured values. */
data class Activity(
    val id: String = "",
    val name: String = "",
    val imageUrl: String = "",
    val date: Date = Date(0),
    val physicalProperties: List<PhysicalProperty> = emptyList(),
    /** In the member's history (GET user/results/activities): the kind of result, its pictures and its values. */
    val type: Type? = null,
    val pictureUrl: String = "",
    val iconUrl: String = "",
    val thumbnailUrl: String = "",
    val measurements: List<Measurement> = emptyList(),
    /** Its free attributes, e.g. "mwc_thirdparties_key": the tracker it came from. */
    val attributes: Map<String, String> = emptyMap()
) {
    /** The kinds of result, each opened by its own screen. */
    enum class Type { Lifestyle, Exercise, SkillAthleticsClass, GpsRunning, GpsCycling, HRWorkout, Workout }

    val properties: List<Measurement> get() = measurements
}
