// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes (kind of feedback sent).
package com.solnotor.mywellness.sdk.android.core.model

enum class FeedbackTypes { App, Facility }
