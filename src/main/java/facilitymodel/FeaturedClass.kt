package facilitymodel

/** A class type the facility features on the home screen ([id]: its physical activity). */
data class FeaturedClass(var id: String = "", var title: String = "", var pictureUrl: String = "")
