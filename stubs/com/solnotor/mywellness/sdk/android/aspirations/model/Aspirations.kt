// Stand-in name: the maker's SDK calls the AspirationMap Aspirations where the wizard loads it.
package com.solnotor.mywellness.sdk.android.aspirations.model

typealias Aspirations = AspirationMap
