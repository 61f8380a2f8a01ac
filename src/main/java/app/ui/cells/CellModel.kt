package app.ui.cells

/**
 * What one cell of a kit collection shows: texts, picture, rank, the free/busy [status] and [available] flag, and
 * [original], the object told about a tap (a Cell.ClickListener / Cell.Listener).
 */
data class CellModel(
    val id: String,
    val imageUrl: String? = null,
    val primaryText: String? = null,
    val subtitle: String? = null,
    val original: Any? = null,
    val info: String? = null,
    val status: String? = null,
    val available: Boolean? = null,
    val rank: Int? = null,
    val isHighlighted: Boolean = false,
    val colorPrimary: Int? = null
)
