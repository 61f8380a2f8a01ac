/*
 * Loads the member's image into the fragment's imgProfile view with Picasso when the profile
 * arrives successfully.
 */
package app.myactivities

import android.content.Context
import android.widget.ImageView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.squareup.picasso.Picasso
import resource.ResultCallback

/** My results' header picture: the member's profile photo once their profile has loaded. */
class ProfileObserver(private val context: Context, private val fragment: NewResultFragment) : ResultCallback<UserProfile>() {
    override fun onSuccess(data: UserProfile) {
        // Returns without effect when the fragment has no view or the layout lacks imgProfile.
        val image = fragment.view?.findViewById<ImageView>(R.id.imgProfile) ?: return
        // A null or empty URL leaves the image as it is.
        if (!data.imageUrl.isNullOrEmpty()) Picasso.with(context).load(data.imageUrl).into(image)
    }
}
