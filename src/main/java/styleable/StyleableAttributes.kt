package styleable

import com.solnotor.mywellness.fijisportclub.R

/** Attribute sets of the app's toolbars, read by index: custom layout, icon layout, home icon, show home, title. */
object StyleableAttributes {
    @JvmField val MyWellnessToolbar: IntArray = R.styleable.SolnotorToolbar
    /** ButtonCustomColor: its base colour. */
    @JvmField val ButtonCustomColor: IntArray = R.styleable.ButtonCustomColor
}
