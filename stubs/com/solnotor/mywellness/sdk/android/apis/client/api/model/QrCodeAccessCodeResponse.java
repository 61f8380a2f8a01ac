// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse:
// the access check's answer (result, message to show, optional icon address).
package com.solnotor.mywellness.sdk.android.apis.client.api.model;

public class QrCodeAccessCodeResponse {
    private QrCodeAccessCodeResultType result;
    private String message;
    private String icon;

    public QrCodeAccessCodeResultType getResult() { return result; }
    public String getMessage() { return message; }
    public String getIcon() { return icon; }
}
