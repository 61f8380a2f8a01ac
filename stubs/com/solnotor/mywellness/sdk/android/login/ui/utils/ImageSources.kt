// Stand-in for the maker's sign-in SDK enum of where a profile picture comes from (offered in a list dialog).
package com.solnotor.mywellness.sdk.android.login.ui.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ImageSources : Parcelable { Camera, Gallery }
