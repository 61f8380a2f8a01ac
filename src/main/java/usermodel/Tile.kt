package usermodel

/** One tile of a facility area (home screen) as the club service lists it. */
data class Tile(
    var id: String = "", var type: String = "", var name: String = "", var title: String = "", var subtitle: String = "",
    var url: String? = null, var authType: String? = null, var mode: String? = null, var picture: String? = null,
    var accessCode: String? = null
)
