package com.solnotor.mywellness.v2.features.rating.model

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the rating sheet shows and rates: a title and subtitle, the class, extras, and the screen it was opened from. */
@Parcelize
data class InfoBundle(
    val title: String?,
    val subtitle: String?,
    val actionInfo: ClassRatingActionInfo,
    val extras: Bundle? = null,
    val source: String? = null
) : Parcelable
