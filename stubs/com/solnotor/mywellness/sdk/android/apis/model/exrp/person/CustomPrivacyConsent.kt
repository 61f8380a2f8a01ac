// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.model.exrp.person.CustomPrivacyConsent:
// one of the member's own consents (type MARKETING / PROFILAZIONE, value "Si" / "No", when given).
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import java.util.Date

data class CustomPrivacyConsent(var type: String? = null, var value: String? = null, var date: Date? = null)
