// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.model.leaderboards.Leaderboard.
package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

/** One row of a race leaderboard; time in seconds, 0 when missing. */
data class Leaderboard(var position: Int = 0, var userId: String = "", var name: String = "", var pictureUrl: String = "", var time: Int = 0)
