package com.solnotor.mywellness.v2.data.user.local.model

import java.util.Date

/** One task of the member's daily action plan set by the coach; done when [doneCount] > 0. */
data class UserActionPlan(
    val id: String = "",
    val name: String = "",
    val notes: String = "",
    val date: Date? = null,
    val sortKey: Int = 0,
    val doneCount: Int = 0,
    val type: UserActionType = UserActionType.Other
) {
    enum class UserActionType { Nutrition, Movement, Social, Other }
}
