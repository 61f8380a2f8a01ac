package com.solnotor.mywellness.v2.features.home.data

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.mymovement.MyMovementFragment
import app.valsavel.FacilitiesViewModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.home.other.MoreFragment
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView.NavigationItem
import config.Constants
import fendavia.FendaViaFragment
import resource.ResultCallback

/** The default home: the facility-area, my-movement and More tabs in the bottom bar. */
open class DefaultHome : HomeInterface {

    override fun getHomeBottomBarItem(activity: FragmentActivity, navigationView: MyWellnessNavigationView, viewModel: FacilitiesViewModel): List<NavigationItem> {
        // The More tab shows the member's picture once the profile loads.
        val more = NavigationItem.ProfileNavigationItem(navigationView, MORE_ID)
        viewModel.loadUserProfile(activity).observe(activity, object : ResultCallback<UserProfile>() {
            override fun onSuccess(data: UserProfile) {
                more.pictureUrl = data.imageUrl ?: ""
            }
        })
        return listOf(NavigationItem.ImageNavigationItem(navigationView, Constants.FACILITY_AREA_ID, R.drawable.ic_home_fendavia),
            NavigationItem.ImageNavigationItem(navigationView, MY_MOVEMENT_ID, R.drawable.ic_home_mymovement),
            more)
    }

    override fun getHomeFragment(item: NavigationItem): Fragment = when (item.id) {
        Constants.FACILITY_AREA_ID -> FendaViaFragment()
        MY_MOVEMENT_ID -> MyMovementFragment()
        MORE_ID -> MoreFragment()
        else -> throw IllegalArgumentException("No home tab " + item.id)
    }

    companion object {
        /** The my-movement tab (HomeActivity's "type" extra). */
        const val MY_MOVEMENT_ID = "MyMovement"

        /** The More tab: the member's profile, the inbox and the OtherInterface menu. */
        const val MORE_ID = "More"
    }
}
