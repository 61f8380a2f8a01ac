// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.common.model.Country (a country the service knows, by ISO 3166 alpha-2 code).
package com.solnotor.mywellness.sdk.android.common.model

data class Country(val isoCode: String? = null)
