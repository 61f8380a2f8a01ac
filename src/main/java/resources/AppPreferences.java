package resources;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own settings file (e.g. "outdoor": spoken feedback during outdoor tracking). */
public final class AppPreferences {
    private AppPreferences() {}

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }
}
