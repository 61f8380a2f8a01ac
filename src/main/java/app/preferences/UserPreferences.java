package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;

/** The member's own workout settings, and the name shown on their workout screens. */
public class UserPreferences {

    /** Rest between sets, in seconds, when an exercise prescribes none. */
    public static final int DEFAULT_REST_TIME = 60;

    private static UserPreferences instance;

    private final Context context;
    private final SharedPreferences prefs;

    private UserPreferences(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized UserPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserPreferences(context);
        }
        return instance;
    }

    /** First and last name of the signed-in member's stored profile; the user name when those are empty, "" without a profile. */
    public String getDisplayName() {
        UserProfile profile = new UserStorage(context).getUserProfile();
        if (profile == null) {
            return "";
        }
        String name = ((profile.getFirstName() == null ? "" : profile.getFirstName()) + " "
                + (profile.getLastName() == null ? "" : profile.getLastName())).trim();
        return TextUtils.isEmpty(name) && profile.getUserName() != null ? profile.getUserName() : name;
    }

    public int getDefaultRestTime() {
        return prefs.getInt("default_rest_time", DEFAULT_REST_TIME);
    }

    public void setDefaultRestTime(int seconds) {
        prefs.edit().putInt("default_rest_time", seconds).apply();
    }
}
