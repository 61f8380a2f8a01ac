package com.solnotor.mywellness.v2.data.user.local.model

/** What a piece of app feedback is about (the topic spinner of the feedback screen). */
enum class UserFeedbackTopic { Workout, Results, ClassBooking, OutdoorTracking, Other }
