// Stand-in for the maker's sign-in SDK base screen (com.solnotor.mywellness.sdk.android.login.ui.features.BaseLoginActivity):
// onboarding screens draw their own toolbar, so the framework action bar is hidden.
package com.solnotor.mywellness.sdk.android.login.ui.features

import androidx.appcompat.app.AppCompatActivity

abstract class BaseLoginActivity : AppCompatActivity() {
    protected open fun setupToolbar() {
        supportActionBar?.hide()
    }
}
