package filters

import com.solnotor.mywellness.sdk.android.training.model.Filters
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardStep
import wizard.WizardSelection

/** The wizard's answers while the steps are being filled; handed on as the WizardSelection. */
class WizardFilterState : WizardSelection() {

    val targetType: UserTrainingTargetTypes?
        get() = targetTypes

    /** Records option [position] of [step]; on the goal step it also sets the target type and its options. */
    fun select(filters: Filters, step: WizardStep, position: Int) {
        val value = step.items(filters).getOrNull(position) ?: return
        when (step) {
            WizardStep.FREQUENCY -> frequency = value
            WizardStep.DURATION -> duration = value
            WizardStep.LEVEL -> level = value
            WizardStep.GOAL -> {
                goal = value
                sport = null
                // The goal step lists wellness, sport, then (when eligible) the aspirations.
                when (position) {
                    0 -> { targetTypes = UserTrainingTargetTypes.Wellness; options = filters.wellness }
                    1 -> { targetTypes = UserTrainingTargetTypes.Sports; options = filters.sports }
                    else -> { targetTypes = UserTrainingTargetTypes.Aspirations; options = emptyList() }
                }
            }
        }
    }

    /** Clears the answers of the steps after [step]: they are asked again. */
    fun deselect(filters: Filters, step: WizardStep, position: Int) {
        WizardStep.values().filter { it.ordinal > step.ordinal }.forEach {
            when (it) {
                WizardStep.FREQUENCY -> frequency = null
                WizardStep.DURATION -> duration = null
                WizardStep.LEVEL -> level = null
                WizardStep.GOAL -> { goal = null; targetTypes = null; options = emptyList(); sport = null }
            }
        }
    }

    fun isSelected(filters: Filters, step: WizardStep, position: Int): Boolean {
        val value = step.items(filters).getOrNull(position) ?: return false
        return value == when (step) {
            WizardStep.FREQUENCY -> frequency
            WizardStep.DURATION -> duration
            WizardStep.LEVEL -> level
            WizardStep.GOAL -> goal
        }
    }
}
