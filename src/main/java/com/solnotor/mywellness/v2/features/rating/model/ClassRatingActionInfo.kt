package com.solnotor.mywellness.v2.features.rating.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The class a rating is for: its event id and day (partition date). */
@Parcelize
data class ClassRatingActionInfo(val eventId: String, val partitionDate: Int) : Parcelable
