/*
 * Contract for the lifestyle-tracker list. Like the apps contract, it lists, connects and
 * disconnects apps, and it also marks a selected tracker, selects one, and checks whether a
 * disconnected code was the active tracker.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.factory.BaseInterface
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.IThirdPartiesItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesAppItem
import resource.Resource

interface LifestylesAppsInterface : BaseInterface {
    /**
     * A null code means no tracker is marked as selected in the list.
     */
    fun getLifestylesApps(context: Context, selectedLifestyleCode: String?): LiveData<Resource<List<IThirdPartiesItem>>>
    fun shouldOverrideItemClicked(context: Context, item: ThirdPartiesAppItem): Boolean
    fun connect(activity: FragmentActivity, item: ThirdPartiesAppItem)
    fun disconnect(activity: FragmentActivity, item: ThirdPartiesAppItem)
    /**
     * SelectLifestyleCallback and DisconnectedCodeCallback fill the kind of Resource<Boolean>
     * LiveData that this method and the next one return.
     */
    fun select(activity: FragmentActivity, lifestyleCode: String): LiveData<Resource<Boolean>>
    fun isDisconnectedLifestyleCodeTheSameSelectedAsLifestyleTracker(activity: FragmentActivity, disconnectedLifestyleCode: String): LiveData<Resource<Boolean>>
}
