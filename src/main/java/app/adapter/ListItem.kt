package app.adapter

/** A row of a list built by a view model; [type] tells the adapter which view shows it. */
interface ListItem {
    val type: String
}

/** Empty space of [height] pixels between list sections. */
data class SpacerItem(val height: Int) : ListItem {
    override val type: String get() = "spacer"
}
