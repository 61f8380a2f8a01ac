// Stand-in for the maker's SDK models com.solnotor.mywellness.sdk.android.core.model.PrivacyConfiguration /
// PrivacySettingConfiguration: a facility's policy links and the consents it asks for.
package com.solnotor.mywellness.sdk.android.core.model

data class PrivacySettingConfiguration(val key: String = "", val description: String = "", val isMandatory: Boolean = false)

data class PrivacyConfiguration(
    val privacyPolicy: String = "", val termsOfUse: String = "",
    val privacySettingsConfiguration: List<PrivacySettingConfiguration>? = null
)
typealias PrivacySetting = PrivacySettingConfiguration
