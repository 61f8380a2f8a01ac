package app.home.tiles

import androidx.fragment.app.Fragment
import com.solnotor.mywellness.v2.features.classes.featured.FeaturedClassActivity
import facilitymodel.FeaturedClass

/** A tap on a featured class opens it (its class type, under its title, else the tile's [header]). */
class ClassClickHandler(private val header: String, private val fragment: Fragment) : (FeaturedClass) -> Unit {
    override fun invoke(item: FeaturedClass) {
        val activity = fragment.activity ?: return
        activity.startActivity(FeaturedClassActivity.createIntent(activity, item.id, item.pictureUrl, item.title.ifEmpty { header }, "", ""))
    }
}
