// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting.
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

data class Meeting(val id: String = "", val url: String? = null)
