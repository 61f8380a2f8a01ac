package equipment

import com.google.gson.annotations.SerializedName

/** One piece of the club's equipment (catalog row): attrId is the equipment model attribute (994 = Skillmill). */
data class Equipment(
    val id: String = "",
    val name: String = "",
    @SerializedName("pictureUrl") val imageUrl: String? = null,
    val attrId: Int = 0
)
