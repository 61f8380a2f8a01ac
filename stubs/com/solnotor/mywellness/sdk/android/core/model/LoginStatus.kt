// Stand-in for the maker's SDK models com.solnotor.mywellness.sdk.android.core.model.LoginStatus / LoginStatusTypes.
package com.solnotor.mywellness.sdk.android.core.model

enum class LoginStatusTypes { Logged, NotLogged }

data class LoginStatus(
    var status: LoginStatusTypes? = null, var isActive: Boolean? = null, var isAutoLogin: Boolean? = null,
    var mustAcceptPolicy: Boolean = false
)
