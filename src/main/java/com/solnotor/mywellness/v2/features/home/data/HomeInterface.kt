/*
 * A contract for the home screen: one call builds the bottom bar items, and the other maps a
 * chosen item to its tab fragment.
 */
package com.solnotor.mywellness.v2.features.home.data

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.factory.BaseInterface
import app.valsavel.FacilitiesViewModel
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView.NavigationItem

/** The home screen: its bottom bar items and the fragment of each. */
interface HomeInterface : BaseInterface {
    fun getHomeBottomBarItem(activity: FragmentActivity, navigationView: MyWellnessNavigationView, viewModel: FacilitiesViewModel): List<NavigationItem>
    /**
     * DefaultHome throws IllegalArgumentException for an item id it did not create.
     */
    fun getHomeFragment(item: NavigationItem): Fragment
}
