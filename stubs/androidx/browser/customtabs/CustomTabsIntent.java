// Stand-in for androidx.browser's CustomTabsIntent: opens a link in a browser activity, the toolbar settings going along as extras.
package androidx.browser.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {
    public final Intent intent;

    private CustomTabsIntent(Intent intent) { this.intent = intent; }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        // This stub adds FLAG_ACTIVITY_NEW_TASK for a context that is not an Activity; the
        // library's launchUrl adds no flag.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder setToolbarColor(int color) { intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color); return this; }
        public Builder setSecondaryToolbarColor(int color) { intent.putExtra("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", color); return this; }
        public Builder enableUrlBarHiding() { intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true); return this; }
        public Builder setShowTitle(boolean show) { intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", show ? 1 : 0); return this; }
        public CustomTabsIntent build() { return new CustomTabsIntent(new Intent(intent)); }
    }
}
