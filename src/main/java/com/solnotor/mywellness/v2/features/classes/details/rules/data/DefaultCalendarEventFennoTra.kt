package com.solnotor.mywellness.v2.features.classes.details.rules.data

import androidx.annotation.StringRes
import com.solnotor.mywellness.fijisportclub.R

/**
 * Default booking rules, each with a title and a description string resource.
 */
enum class DefaultCalendarEventFennoTra(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) {
    Booking(R.string.class_rules_booking_title, R.string.class_rules_booking_description),
    /**
     * Penalty and ExclusiveClass take their titles from the general class_penalty and
     * class_premium strings rather than from class_rules_ ones.
     */
    Penalty(R.string.class_penalty, R.string.class_rules_penalty_description),
    ExclusiveClass(R.string.class_premium, R.string.class_rules_premium_description)
}
