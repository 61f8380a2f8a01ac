/*
 * A contract for the "my movement" tab. It loads the tab's tiles, exposes them as LiveData, and
 * maps a tile name to its fragment. It also supplies toolbar icons with a click handler, upcoming
 * sections with one fragment per Section, and the tab's data getters, most of which take
 * forceFetch and return LiveData of Resource.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.data.EventsResponse
import app.factory.BaseInterface
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.training.model.EditInfo
import model.Coach
import mymovement.ui.BaseMyMovementFragment
import resource.Resource

/** The "my movement" tab: its tiles, toolbar icons and upcoming sections. */
interface MyMovementInterface : BaseInterface {
    /**
     * Returns nothing; the tiles are read through getMyMovementTiles.
     */
    fun loadMyMovementTiles(context: Context)
    fun getMyMovementTiles(): LiveData<Resource<List<BaseMyMovementFragment<*>>>>
    /**
     * A tile is named by a String, and the fragment is generic in its data type.
     */
    fun getMyMovementFragment(context: Context, tile: String): BaseMyMovementFragment<*>
    /**
     * Each toolbar icon is a pair of Int values, and a tap reports one Int id to
     * onMyMovementToolbarIconClicked.
     */
    fun getMyMovementToolbarIcon(): List<Pair<Int, Int>>
    fun onMyMovementToolbarIconClicked(id: Int)
    fun getUpcomingSectionChanges(): List<String>
    fun getUpcomingSectionFragment(section: Section): Fragment
    /**
     * Sections arrive as a Resource list, and each one is turned into a fragment by
     * getUpcomingSectionFragment.
     */
    fun getUpcomingSections(context: Context, forceFetch: Boolean): LiveData<Resource<List<Section>>>
    fun onInfoFragmentClicked(activity: FragmentActivity, id: String)
    fun getCoaches(context: Context, forceFetch: Boolean): LiveData<Resource<List<Coach>>>
    fun getNextClasses(context: Context, forceFetch: Boolean): LiveData<Resource<EventsResponse>>
    fun getNextServices(context: Context, forceFetch: Boolean): LiveData<Resource<EventsResponse>>
    fun getNextClassesInWaitingList(context: Context, forceFetch: Boolean): LiveData<Resource<EventsResponse>>
    fun getNextTasks(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserTask>>>
    fun getUserChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserChallenge>>>
    fun getUserClosedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ClosedChallenge>>>
    fun getZenraRex(context: Context, forceFetch: Boolean): LiveData<Resource<EditInfo>>
    /**
     * The facilityId may be null, and the result is a Resource list of UnreadMessage for the given
     * channel.
     */
    fun getUnreadMessageCount(context: Context, channel: String, facilityId: String?): LiveData<Resource<List<UnreadMessage>>>

    /**
     * As a data class, two sections are equal only when both id and title match.
     */
    data class Section(val id: String, val title: String)
}
