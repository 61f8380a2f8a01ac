/*
 * One shared instance keeps events and user properties in synchronized in-memory collections. Each
 * event is stored and also written to the Android log. getEvents returns a copy of the events, and
 * logException only writes to the log.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide analytics entry point. Stand-in for the outside tracking service: events are
 * recorded in memory (and logged), and the app can read them back with {@link #getEvents()}.
 */
public final class Analytics {

    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    /**
     * Synchronized so that events can be added from any thread.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static void start(Context context) {
        INSTANCE.logEvent("appStart");
    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    public void logEvent(String name, Map<String, ?> params) {
        // With parameters the stored text is the name, a space, then the map's text, for example
        // "search {q=run}". An empty map stores just the name.
        String event = params == null || params.isEmpty() ? name : name + " " + params;
        events.add(event);
        Log.i(TAG, event);
    }

    public void setUserId(String userId) {
        setUserProperty("userId", userId);
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public List<String> getEvents() {
        // A snapshot copy, so later events do not change a list already returned.
        return new ArrayList<>(events);
    }

    public void logException(Throwable throwable) {
        Log.e(TAG, "Handled exception", throwable);
    }
}
