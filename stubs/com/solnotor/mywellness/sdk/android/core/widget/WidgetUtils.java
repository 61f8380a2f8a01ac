// Stand-in for the maker's SDK class com.solnotor.mywellness.sdk.android.core.widget.WidgetUtils
// (refreshes the app's home-screen widgets): broadcasts the update inside the app's package.
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.Intent;

public final class WidgetUtils {
    public static final String ACTION_WIDGET_UPDATE = "com.solnotor.mywellness.sdk.WIDGET_UPDATE";

    private WidgetUtils() { }

    /** Tells the widgets that a class changed; [status] is the member's new state in it. */
    public static void notify(Context context, Object status) {
        context.sendBroadcast(new Intent(ACTION_WIDGET_UPDATE).setPackage(context.getPackageName())
                .putExtra("status", String.valueOf(status)));
    }
}
