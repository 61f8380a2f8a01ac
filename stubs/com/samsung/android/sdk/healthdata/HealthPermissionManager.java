// Stand-in for the Samsung Health data SDK permission manager: grants are kept per data type in the app's preferences;
// a request grants what it asks for (the real app would ask the user).
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HealthPermissionManager {
    public enum PermissionType { READ, WRITE }

    public static class PermissionKey {
        final String dataType; final PermissionType type;
        public PermissionKey(String dataType, PermissionType type) { this.dataType = dataType; this.type = type; }
        String name() { return dataType + ":" + type; }
        @Override public boolean equals(Object o) { return o instanceof PermissionKey && ((PermissionKey) o).name().equals(name()); }
        @Override public int hashCode() { return name().hashCode(); }
    }

    public static class PermissionResult {
        private final Map<PermissionKey, Boolean> resultMap;
        PermissionResult(Map<PermissionKey, Boolean> map) { resultMap = map; }
        public Map<PermissionKey, Boolean> getResultMap() { return resultMap; }
    }

    private final SharedPreferences prefs;

    public HealthPermissionManager(HealthDataStore store) {
        prefs = store.context.getSharedPreferences("shealth_permissions", 0);
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> map = new HashMap<>();
        for (PermissionKey k : keys) map.put(k, prefs.getBoolean(k.name(), false));
        return map;
    }

    /**
     * The activity argument is ignored and no permission screen is shown, so every requested key
     * comes back true; the real Samsung Health SDK shows its screen and returns the user's own
     * choices.
     */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        SharedPreferences.Editor edit = prefs.edit();
        for (PermissionKey k : keys) edit.putBoolean(k.name(), true);
        edit.apply();
        HealthResultHolder<PermissionResult> holder = new HealthResultHolder<>();
        holder.set(new PermissionResult(isPermissionAcquired(keys)));
        return holder;
    }
}
