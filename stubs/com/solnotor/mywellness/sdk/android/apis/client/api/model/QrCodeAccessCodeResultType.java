// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType:
// the answer of the club service's access check of a scanned code.
package com.solnotor.mywellness.sdk.android.apis.client.api.model;

public enum QrCodeAccessCodeResultType { accessAllowed, accessDenied, unknown }
