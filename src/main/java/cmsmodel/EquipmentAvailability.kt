package cmsmodel

/** How many pieces of one kind of equipment are free in the facility. */
data class EquipmentAvailability(var id: String = "", var title: String = "", var imageUrl: String = "", var freeCount: Int = 0, var total: Int = 0)
