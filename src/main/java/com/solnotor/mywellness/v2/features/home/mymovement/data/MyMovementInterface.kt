package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.factory.BaseInterface
import mymovement.ui.BaseMyMovementFragment
import resource.Resource

/** The "my movement" tab: its tiles, toolbar icons and upcoming sections. */
interface MyMovementInterface : BaseInterface {
    fun loadMyMovementTiles(context: Context)
    fun getMyMovementTiles(): LiveData<Resource<List<BaseMyMovementFragment<*>>>>
    fun getMyMovementFragment(context: Context, tile: String): BaseMyMovementFragment<*>
    fun getMyMovementToolbarIcon(): List<Pair<Int, Int>>
    fun onMyMovementToolbarIconClicked(id: Int)
    fun getUpcomingSectionChanges(): List<String>
    fun getUpcomingSectionFragment(section: Section): Fragment
    fun getUpcomingSections(context: Context, forceFetch: Boolean): LiveData<Resource<List<Section>>>
    fun onInfoFragmentClicked(activity: FragmentActivity, id: String)

    data class Section(val id: String, val title: String)
}
