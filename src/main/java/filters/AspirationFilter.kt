package filters

import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap

object AspirationFilter {
    /** The aspirations choice is offered only to a member whose map has at least one rated aspiration. */
    fun isEligible(aspirations: AspirationMap): Boolean = aspirations.aspirations.any { it.level > 0 }
}
