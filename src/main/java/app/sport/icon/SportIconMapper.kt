package app.sport.icon

import com.solnotor.mywellness.sdk.android.training.model.SportModel

/** Pictures and texts of a wizard sport (or wellness goal); the club serves the pictures by name. */
object SportIconMapper {
    /** The sport's icon: its picture, or null when it has none. */
    @JvmStatic fun getIcon(sport: SportModel): String? = imageUrl(sport)

    @JvmStatic fun imageUrl(sport: SportModel): String? = sport.imageName?.takeIf { it.isNotBlank() }

    @JvmStatic fun description(sport: SportModel): String? = sport.description
}
