/*
 * Shows one of two alert dialogs titled with the Samsung Health string: either the connected
 * message or the error message. Each has a single OK button whose handler is empty.
 */
package health

import android.content.Context
import com.solnotor.mywellness.fijisportclub.R
import utils.ActivityThemeUtils

/** The outcome messages of connecting Samsung Health. */
class SamsungHealthDialogs(private val context: Context) {
    fun showSuccess() = ActivityThemeUtils.showAlertDialog(context, context.getString(R.string.samsung_health),
        context.getString(R.string.samsung_health_connected), context.getString(R.string.common_ok), {})

    fun showFailure() = ActivityThemeUtils.showAlertDialog(context, context.getString(R.string.samsung_health),
        context.getString(R.string.samsung_health_error), context.getString(R.string.common_ok), {})
}
