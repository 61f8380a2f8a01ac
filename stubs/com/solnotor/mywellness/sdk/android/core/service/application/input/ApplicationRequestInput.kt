// Stand-in for the maker's SDK input com.solnotor.mywellness.sdk.android.core.service.application.input.ApplicationRequestInput.
package com.solnotor.mywellness.sdk.android.core.service.application.input

/** The app-in-use notice sent by AppRequest. */
class ApplicationRequestInput(val time: Long = System.currentTimeMillis())
