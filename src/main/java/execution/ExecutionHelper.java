package execution;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;

import java.util.List;

import app.ui.exercise.ExerciseHelpers;
import app.workout.model.ActivityGroup;
import app.workout.model.ActivityItem;

/**
 * Drives the execution of a circuit: which round and which activity of it is current. A timer
 * started for an activity runs for the activity's duration and then moves on to the next activity;
 * moving into another round is reported as a round change (the host shows the rest between
 * rounds), and running out of activities starts the final rest.
 */
public class ExecutionHelper {

    public interface ExecutionListener {
        /** A rest with no next activity to preview (the circuit has been gone through). */
        void onRestStarted();

        /** The current activity is now position of round roundIndex (groupIndex: the round shown). */
        void onRoundChanged(int roundIndex, int groupIndex, int position);
    }

    private static final String STATE_ROUND = "execution_helper_round";
    private static final String STATE_POSITION = "execution_helper_position";

    private final ActivityItem circuit;
    private ExecutionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int round;
    private int position;

    private long timerEnd;
    private long timerRemaining = -1;
    private boolean paused = true;

    private final Runnable timerDone = new Runnable() {
        @Override
        public void run() {
            timerRemaining = -1;
            advance();
        }
    };

    private ExecutionHelper(ActivityItem circuit, ExecutionListener listener) {
        this.circuit = circuit;
        this.listener = listener;
    }

    public static ExecutionHelper create(Context context, ActivityItem circuit, ExecutionListener listener) {
        return new ExecutionHelper(circuit, listener);
    }

    /**
     * Starts from the saved state, else from the round and activity the Intent extras name
     * (args_round_index, args_physical_activity_index), else from the first activity not yet done.
     */
    public void restoreState(Bundle extras, Bundle savedState) {
        if (savedState != null && savedState.containsKey(STATE_ROUND)) {
            round = savedState.getInt(STATE_ROUND);
            position = savedState.getInt(STATE_POSITION);
        } else if (extras != null && extras.getInt("args_round_index", -1) >= 0) {
            round = extras.getInt("args_round_index");
            position = Math.max(0, extras.getInt("args_physical_activity_index", 0));
        } else {
            Pair<Integer, Integer> first = findPosition(0, -1, true, true);
            round = first.first == -1 ? 0 : first.first;
            position = first.second == -1 ? 0 : first.second;
        }
        List<ActivityGroup> groups = circuit.getGroups();
        round = Math.min(Math.max(round, 0), Math.max(groups.size() - 1, 0));
        if (!groups.isEmpty()) position = Math.min(position, Math.max(groups.get(round).getItems().size() - 1, 0));
        listener.onRoundChanged(round, round, position);
    }

    public void saveState(Bundle outState) {
        outState.putInt(STATE_ROUND, round);
        outState.putInt(STATE_POSITION, position);
    }

    /** True when every activity of every round is done. */
    public boolean isAllDone() {
        return findPosition(0, -1, true, true).first == -1;
    }

    /** The activity at position of the current round is now the current one. */
    public void selectActivity(int position) {
        if (position == this.position) return;
        cancelTimer();
        this.position = position;
        listener.onRoundChanged(round, round, position);
    }

    /** Runs the timer of the activity at position of the current round for its duration. */
    public void startTimer(int position) {
        cancelTimer();
        this.position = position;
        ActivityItem item = circuit.getGroups().get(round).getItems().get(position);
        long duration = ExerciseHelpers.DurationFormat.durationOf(item.getPhysicalActivity()) * 1000L;
        timerRemaining = duration;
        if (!paused) schedule();
    }

    /**
     * The next (forward) or previous position from (round, position), in round order; with
     * skipDone only activities not done count. (-1, -1) when there is none.
     */
    public Pair<Integer, Integer> findPosition(int round, int position, boolean forward, boolean skipDone) {
        List<ActivityGroup> groups = circuit.getGroups();
        int r = round;
        int p = position;
        while (true) {
            p += forward ? 1 : -1;
            if (r < 0 || r >= groups.size()) break;
            if (p >= groups.get(r).getItems().size()) {
                r++;
                p = -1;
                continue;
            }
            if (p < 0) {
                r--;
                if (r < 0) break;
                p = groups.get(r).getItems().size();
                continue;
            }
            ActivityItem item = groups.get(r).getItems().get(p);
            if (!skipDone || !isDone(item)) return new Pair<>(r, p);
        }
        return new Pair<>(-1, -1);
    }

    public void pause() {
        if (paused) return;
        paused = true;
        if (timerRemaining >= 0) {
            handler.removeCallbacks(timerDone);
            timerRemaining = Math.max(0, timerEnd - System.currentTimeMillis());
        }
    }

    public void resume() {
        paused = false;
        if (timerRemaining >= 0) schedule();
    }

    public void release() {
        cancelTimer();
        listener = null;
    }

    private void schedule() {
        timerEnd = System.currentTimeMillis() + timerRemaining;
        handler.postDelayed(timerDone, timerRemaining);
    }

    private void cancelTimer() {
        handler.removeCallbacks(timerDone);
        timerRemaining = -1;
    }

    private void advance() {
        if (listener == null) return;
        Pair<Integer, Integer> next = findPosition(round, position, true, false);
        if (next.first == -1) {
            listener.onRestStarted();
            return;
        }
        round = next.first;
        position = next.second;
        listener.onRoundChanged(round, round, position);
    }

    private static boolean isDone(ActivityItem item) {
        if (item.getPhysicalActivity() == null) return item.isDone();
        PhysicalActivityStatusTypes status = item.getPhysicalActivity().getStatus();
        return PhysicalActivityStatusTypes.Done.equals(status) || PhysicalActivityStatusTypes.DoneAsModified.equals(status);
    }
}
