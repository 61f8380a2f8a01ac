// Stand-in for the Samsung Health data SDK connection error: its code, and resolve() opening the app's store page.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class HealthConnectionErrorResult {
    private final int errorCode;

    public HealthConnectionErrorResult(int errorCode) { this.errorCode = errorCode; }

    public int getErrorCode() { return errorCode; }

    public void resolve(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sec.android.app.shealth")));
        } catch (Exception ignored) { }
    }
}
