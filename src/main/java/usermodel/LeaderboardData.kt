package usermodel

/** The facility leaderboard: its entries and the user's own position. */
data class LeaderboardData(var entries: List<Entry> = emptyList(), var userPosition: Int = 0) {
    data class Entry(var id: String = "", var name: String = "", var pictureUrl: String = "", var score: Double = 0.0, var info: String = "", var position: Int = 0)
}
