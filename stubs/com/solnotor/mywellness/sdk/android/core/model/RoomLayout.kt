// Stand-in for the maker's SDK models com.solnotor.mywellness.sdk.android.core.model.RoomLayout / RoomLayoutPlace.
package com.solnotor.mywellness.sdk.android.core.model

/** A class room as a grid of [rows] x [cols] cells; [places] are the used cells (1-based row/col). */
data class RoomLayout(val rows: Int = 0, val cols: Int = 0, val places: List<RoomLayoutPlace>? = null) {
    val columns: Int get() = cols
}

/** A cell of the room: type is station, instructor, tv, speaker, fan, mirror, bigscreen... */
data class RoomLayoutPlace(val id: String? = null, val row: Int = 0, val col: Int = 0, val type: String = "",
                           val label: String? = null, val enabled: Boolean? = true, val available: Boolean? = true)
