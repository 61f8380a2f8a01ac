package facility

/** A facility as the class filter's facility picker lists it: id and name. */
data class Facility2(val id: String = "", val name: String = "")
