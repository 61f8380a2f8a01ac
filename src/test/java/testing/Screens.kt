package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.factory.ReflectionFactory
import androidx.core.view.children
import app.home.tiles.ClassTimetableFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import fendavia.FendaViaFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen on its [tab] ("FendaVia", "MyMovement") as a fresh app process shows it to the signed-in member. */
fun openHome(tab: String): HomeActivity {
    ReflectionFactory.release()
    return Robolectric.buildActivity(HomeActivity::class.java,
        HomeActivity.createLandingIntent(RuntimeEnvironment.getApplication(), tab)).setup().get()
}

/** The timetable that the facility area's "Classes" tile opens. */
fun openTimetable(): CalendarEventsActivity {
    val home = openHome("FendaVia")
    val area = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_FendaVia") as FendaViaFragment? }
    waitFor { area.childFragmentManager.fragments.filterIsInstance<ClassTimetableFragment>().firstOrNull()?.view }.performClick()
    return started(home, CalendarEventsActivity::class.java)
}

/** The home's third tab, More, once tapped; what the home started before it is passed over. */
fun openMore(home: HomeActivity): View {
    while (shadowOf(home).nextStartedActivity != null) Unit
    home.findViewById<MyWellnessNavigationView>(R.id.navigation).items[2].view.performClick()
    return waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_More")?.takeIf { it.isVisible } }.requireView()
}

/** The menu row titled [title] under [v] (the More tab or a settings screen), once the rows are drawn. */
fun menuRow(v: View, title: String): View =
    waitFor { v.findViewById<ViewGroup>(R.id.otherContainer).children.firstOrNull { it.findViewById<TextView?>(R.id.textItemOther)?.text == title } }

/** The session as MyMovement's "Do it yourself" opens it. */
fun diy(): CurrentWorkoutSessionActivity {
    val home = openHome("MyMovement")
    val tab = waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_MyMovement")?.view }
    generateSequence<View>(waitFor { findText(tab, "Do it yourself") }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    return started(home, CurrentWorkoutSessionActivity::class.java)
}

/** The screen that [from] started last, which must be a [type], opened as the system would. */
fun <T : Activity> started(from: Activity, type: Class<T>): T {
    val intent = waitFor { shadowOf(from).nextStartedActivity }
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The texts shown under [v]. */
fun texts(v: View): List<String> = when {
    !v.isShown -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The shown view under [v] whose text is [text]. */
fun findText(v: View, text: String): TextView? = when {
    !v.isShown -> null
    v is TextView -> v.takeIf { it.text.toString() == text }
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
    else -> null
}
