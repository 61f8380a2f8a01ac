/*
 * Contract for the data side of the third-party apps screen: it lists the apps and connects or
 * disconnects one from a FragmentActivity.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.factory.BaseInterface
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.IThirdPartiesItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesAppItem
import resource.Resource

interface ThirdPartiesAppsInterface : BaseInterface {
    /**
     * Delivered asynchronously; the list mixes app rows and their description rows, told apart by
     * IThirdPartiesItem.type (0 or 1).
     */
    fun getThirdPartiesApps(context: Context): LiveData<Resource<List<IThirdPartiesItem>>>
    /**
     * Returned directly, not through LiveData, unlike the full list above.
     */
    fun getCustomThirdPartiesAccount(context: Context): List<ThirdPartiesAppItem>
    fun shouldOverrideItemClicked(item: ThirdPartiesAppItem): Boolean
    fun connect(activity: FragmentActivity, item: ThirdPartiesAppItem)
    fun disconnect(activity: FragmentActivity, item: ThirdPartiesAppItem)
}
