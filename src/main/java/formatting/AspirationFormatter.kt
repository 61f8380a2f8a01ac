package formatting

import com.solnotor.mywellness.sdk.android.aspirations.model.Aspiration

object AspirationFormatter {
    /** The aspiration's level out of five, e.g. "4/5". */
    @JvmStatic fun describe(aspiration: Aspiration): String = "${aspiration.level}/5"
}
