package com.solnotor.mywellness.v2.features.home.other.data

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.factory.BaseInterface
import resource.Resource

/** The "other" tab: its menu items and their actions. */
interface OtherInterface : BaseInterface {
    fun onOtherItemClicked(activity: AppCompatActivity, id: String)
    fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    fun onCardDismiss(context: Context, view: View, id: String)
    fun isCardDismiss(context: Context, id: String): Boolean
    fun performLogout(activity: AppCompatActivity)
    fun getOther(activity: AppCompatActivity): LiveData<Resource<List<OtherItem>>>
    fun getItemForNotificationsSettings(context: Context): List<OtherItem>

    enum class Type { ITEM, SWITCH, TITLE, TEXT, BUTTON, IMAGE, CARD_FULL }

    data class OtherItem(
        val id: String, val icon: Int = 0, val title: String = "", val value: String? = null,
        val type: Type = Type.ITEM, val children: List<OtherItem> = emptyList()
    ) {
        val items: List<OtherItem> get() = children
    }
}
