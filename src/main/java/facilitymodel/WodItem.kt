package facilitymodel

/** One workout of the day. */
data class WodItem(var id: String = "", var title: String = "", var subtitle: String = "", var imageUrl: String = "")
