package com.solnotor.mywellness.v2.features.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The activity trackers the user can connect. */
@Parcelize
enum class HealthTrackers : Parcelable { GoogleFit, SamsungHealth, None }
