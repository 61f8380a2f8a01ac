package facilitymodel

/** A class the facility features on the home screen. */
data class FeaturedClass(var id: String = "", var title: String = "", var pictureUrl: String = "")
