package app.home.tiles

import androidx.fragment.app.Fragment
import app.factory.ReflectionFactory
import facilitymodel.FeaturedClass

/** A tap on a featured class opens the class timetable under the tile's [header]. */
class ClassClickHandler(private val header: String, private val fragment: Fragment) : (FeaturedClass) -> Unit {
    override fun invoke(item: FeaturedClass) {
        val activity = fragment.activity ?: return
        ReflectionFactory.getFendaViaInterface(activity).onClassTimetableClicked(activity, header, null)
    }
}
