package com.solnotor.mywellness.v2.features.thirdparties.apps.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A row of the third-party lists: 0 is an app, 1 the description shown under an expanded app. */
interface IThirdPartiesItem {
    val type: Int
}

/** A third-party app or lifestyle tracker the user can connect to the account. */
open class ThirdPartiesAppItem : IThirdPartiesItem {
    override val type = 0
    var code: String? = null
    var lifestyleCode: String = ""
    @StringRes var titleRes: Int? = null
    var description: String? = null
    @DrawableRes var iconRes: Int = 0
    var connectText: String? = null
    var disconnectText: String? = null
    var url: String? = null
    var disconnectUrl: String? = null
    var connectionType: String? = null
    /** The app name shown when asking to disconnect it; the title unless set. */
    @StringRes var removeMessageRes: Int? = null
        get() = field ?: titleRes
    var isConnected = false
    var isPending = false
    var isExpanded = false
    var isSelected = false
    var isLocked = false
    var isAvailable = true

    fun childItem() = ThirdPartiesSocialItem(description ?: "")
}

class ThirdPartiesSocialItem(val description: String) : IThirdPartiesItem {
    override val type = 1
}
