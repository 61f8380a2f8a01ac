// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.model.BaseResponse.
package com.solnotor.mywellness.sdk.android.apis.model

/** An answer of the social service: its payload under "data". */
class BaseResponse<T>(val data: T? = null)
