// Stand-in for the maker's SDK arch state enum (the state of a resource.Resource).
package com.solnotor.mywellness.sdk.android.arch.core

enum class Status { SUCCESS, ERROR, LOADING }
