package com.solnotor.mywellness.v2.data.user.local.model

/** A user's rating of one part of the app; [value] is what is sent with the feedback. */
enum class UserRating(val value: Int) {
    Negative(1), Neutral(2), Positive(3)
}
