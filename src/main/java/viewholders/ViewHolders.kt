package viewholders

import android.view.View

/** Shows the view, or makes it INVISIBLE so it keeps its space. */
fun visibleInvisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** Shows the view, or makes it GONE. */
fun visibleGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
