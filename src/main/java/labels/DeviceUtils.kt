/*
 * Maps profile enum values to localized labels and back. Gender and unit-system labels come from
 * string resources, with null giving an empty string. The reverse gender lookup compares a label
 * against each gender's label in turn.
 */
package labels

import android.content.Context
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources

/** Shown labels of the profile's choices (gender, unit system, picture source) and back. */
object DeviceUtils {
    fun getGenderLabel(context: Context, gender: GenderTypes?): String = when (gender) {
        GenderTypes.F -> context.getString(R.string.gender_female)
        GenderTypes.M -> context.getString(R.string.gender_male)
        GenderTypes.O -> context.getString(R.string.gender_other)
        // Null maps to an empty label; getGenderType only tries real genders, so it returns null
        // for that label unless some gender's own string is empty.
        null -> ""
    }

    /** The gender whose label this is, or null. */
    fun getGenderType(context: Context, label: String): GenderTypes? = GenderTypes.values().firstOrNull { getGenderLabel(context, it) == label }

    fun getMeasurementLabel(context: Context, system: MeasurementSystemTypes?): String = when (system) {
        // Only UsStandard is labelled imperial; every other non-null system is labelled metric.
        MeasurementSystemTypes.UsStandard -> context.getString(R.string.measurement_system_imperial)
        null -> ""
        else -> context.getString(R.string.measurement_system_metric)
    }

    /**
     * Any source other than Camera is labelled gallery.
     */
    fun getImageSourceLabel(context: Context, source: ImageSources): String = context.getString(
        if (source == ImageSources.Camera) R.string.image_source_camera else R.string.image_source_gallery
    )
}
