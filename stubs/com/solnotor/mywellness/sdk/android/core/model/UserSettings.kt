// Stand-in for the maker's SDK model of a member's integration settings (key -> value), e.g. the
// connected third-party accounts and "mwc_active_lifestyle_tracker".
package com.solnotor.mywellness.sdk.android.core.model

class UserSettings(val settings: Map<String, String>? = null)
