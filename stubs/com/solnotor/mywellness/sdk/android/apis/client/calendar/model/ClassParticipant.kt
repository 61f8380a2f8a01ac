// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant.
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

data class ClassParticipant(
    val name: String = "",
    val imageUrl: String? = null,
    val isHighlighted: Boolean? = null,
    val station: String? = null,
    val currentUser: Boolean? = null,
    val placeId: String? = null,
    val userId: String? = null,
) {
    val pictureUrl: String? get() = imageUrl
}
