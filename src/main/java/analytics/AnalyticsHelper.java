package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.fijisportclub.R;

import app.analytics.Analytics;

/**
 * Workout-flow events: each is recorded with the app's analytics, and a session update also
 * tells the screens showing the current workout session to load it again.
 */
public final class AnalyticsHelper {

    /** Local broadcast sent when the current workout session must be reloaded from the service. */
    public static final String ACTION_SESSION_UPDATE = "com.solnotor.mywellness.workout.SESSION_UPDATE";

    private AnalyticsHelper() {
    }

    /** Forgets the analytics user (sign-out / data wipe). */
    public static void clear(Context context) {
        app.analytics.Analytics.getInstance().setUserId(null);
    }

    public static void trackSessionUpdate(Context context) {
        Analytics.getInstance().logEvent("workoutSessionUpdate");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(ACTION_SESSION_UPDATE));
    }

    /** The workout session could not be loaded for the facility: recorded and told to the member. */
    public static void showLoadError(Activity activity, String facilityId) {
        Analytics.getInstance().logEvent("workoutSessionLoadError");
        Toast.makeText(activity, R.string.common_generic_error, Toast.LENGTH_SHORT).show();
    }

    /** An error the service sent while loading the session: recorded and shown to the member. */
    public static void showErrorMessage(Activity activity, String message) {
        Analytics.getInstance().logEvent("workoutSessionError");
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** The member asked to add an exercise to a plan. */
    public static void trackAddedToPlan(Context context, String facilityId) {
        Analytics.getInstance().logEvent("workoutAddExerciseToPlan");
    }

    /** An exercise was added to the current session: recorded, and the session screens load it again. */
    public static void notifyPlanUpdated(Context context) {
        Analytics.getInstance().logEvent("workoutPlanUpdated");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(ACTION_SESSION_UPDATE));
    }

    /** The workout asked for by id could not be loaded: recorded and told to the member. */
    public static void trackWorkoutNotFound(Activity activity, String workoutId) {
        Analytics.getInstance().logEvent("workoutNotFound");
        Toast.makeText(activity, R.string.common_generic_error, Toast.LENGTH_SHORT).show();
    }

    /** The add-exercise flow was closed without adding anything. */
    public static void trackCancel(Context context) {
        Analytics.getInstance().logEvent("workoutAddExerciseCancel");
    }
}
