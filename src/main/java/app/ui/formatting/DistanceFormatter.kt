package app.ui.formatting

import android.content.Context
import com.solnotor.mywellness.fijisportclub.R
import java.util.Locale

object DistanceFormatter {
    /** [distance] in metres as kilometres with one decimal ("1.2 km"); empty for an unknown (negative) distance. */
    @JvmStatic fun format(context: Context, distance: Int): String =
        if (distance < 0) ""
        else String.format(Locale.getDefault(), "%.1f %s", distance / 1000.0, context.getString(R.string.physical_property_hdistance_um_metric))
}
