// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** Where a class takes place: in the facility, streamed live or on demand. */
enum class ExecutionMode { InFacility, Live, Vod }
