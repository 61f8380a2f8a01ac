package com.solnotor.mywellness.v2.features.home.data

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.valsavel.FacilitiesViewModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView.NavigationItem
import config.Constants
import fendavia.FendaViaFragment

/** The default home: the facility-area tab in the bottom bar. */
open class DefaultHome : HomeInterface {

    override fun getHomeBottomBarItem(activity: FragmentActivity, navigationView: MyWellnessNavigationView, viewModel: FacilitiesViewModel): List<NavigationItem> =
        listOf(NavigationItem.ImageNavigationItem(navigationView, Constants.FACILITY_AREA_ID, R.drawable.ic_home_fendavia))

    override fun getHomeFragment(item: NavigationItem): Fragment = when (item.id) {
        Constants.FACILITY_AREA_ID -> FendaViaFragment()
        else -> throw IllegalArgumentException("No home tab " + item.id)
    }
}
