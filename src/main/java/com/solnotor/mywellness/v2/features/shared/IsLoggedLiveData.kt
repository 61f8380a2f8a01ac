package com.solnotor.mywellness.v2.features.shared

import android.content.Context
import androidx.lifecycle.LiveData
import app.account.AccountHelper

/** Whether a user is signed in, checked each time an observer becomes active. */
class IsLoggedLiveData(context: Context) : LiveData<IsLoggedLiveData.IsLoggedResult>() {
    private val context = context.applicationContext

    enum class IsLoggedResult { Logged, NotLogged }

    override fun onActive() {
        value = if (AccountHelper.getAccount(context) != null) IsLoggedResult.Logged else IsLoggedResult.NotLogged
    }
}
