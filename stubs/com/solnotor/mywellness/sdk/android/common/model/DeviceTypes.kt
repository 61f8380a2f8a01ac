// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.common.model.DeviceTypes (kind of a member's device).
package com.solnotor.mywellness.sdk.android.common.model

enum class DeviceTypes { HeartRateMonitor, Scale, Watch }
