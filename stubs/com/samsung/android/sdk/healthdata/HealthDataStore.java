// Stand-in for the Samsung Health data SDK (com.samsung.android.sdk.healthdata): a store that connects only when the
// Samsung Health app is installed, and reports the SDK's "not installed" error (2) otherwise.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class HealthDataStore {
    public interface ConnectionListener {
        void onConnected();
        void onConnectionFailed(HealthConnectionErrorResult error);
        void onDisconnected();
    }

    final Context context;
    private final ConnectionListener listener;
    private boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * This stub only checks that the app's package is installed, so unlike the real Samsung Health
     * SDK it never reports other connection failures such as an outdated or disabled app.
     */
    public void connectService() {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo("com.sec.android.app.shealth", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        final boolean ok = installed;
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = ok;
            if (ok) listener.onConnected(); else listener.onConnectionFailed(new HealthConnectionErrorResult(2));
        });
    }

    public void disconnectService() {
        if (connected) {
            connected = false;
            listener.onDisconnected();
        }
    }
}
