// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard.
package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

/** One page of a race leaderboard. */
data class ActivityLeaderboard(var items: List<Leaderboard> = emptyList())
