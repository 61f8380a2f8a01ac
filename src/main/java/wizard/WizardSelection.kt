package wizard

import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap
import com.solnotor.mywellness.sdk.android.training.model.SportModel
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes

/**
 * What the member chose in the training-program wizard; travels between the wizard's screens as
 * JSON (toJson / Gson). The programme search filters by it.
 */
open class WizardSelection {
    var frequency: String? = null
    var duration: String? = null
    var level: String? = null
    var goal: String? = null
    /** Wellness, Sports or Aspirations (null: no goal chosen). */
    var targetTypes: UserTrainingTargetTypes? = null
    /** The options of the chosen target type: the sports, or the wellness goals. */
    var options: List<SportModel> = emptyList()
    /** The sport (or wellness goal) picked from [options]. */
    var sport: SportModel? = null
    var aspirations: AspirationMap? = null

    fun items(): List<SportModel> = options

    fun selected(): SportModel? = sport

    fun toJson(): String = Gson().toJson(this)
}
