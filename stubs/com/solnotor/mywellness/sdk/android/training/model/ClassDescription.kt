// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ClassDescription.
package com.solnotor.mywellness.sdk.android.training.model

data class ClassDescription(val id: String? = null, val description: String? = null, val videoUrl: String? = null)
