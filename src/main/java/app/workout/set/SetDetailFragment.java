/*
 * Shows a full-screen rest countdown and reports when it ends. The remaining seconds live in
 * remaining, and the tick runnable decrements them once a second on the main thread. onResume
 * starts ticking unless the arguments say paused, onPause stops it, and the saved state keeps the
 * count across recreation. Reaching zero, tapping skip, or tapping the time when nothing is left
 * all go through finish, which acts only once.
 */
package app.workout.set;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.Locale;

/**
 * Rest between sets: counts the rest time down, then tells the listener the rest is over with
 * index -1 (the skip button does the same at once). Without a listener it removes itself.
 */
public class SetDetailFragment extends Fragment {

    public interface Listener {
        /** -1 when the rest is over. */
        void onIndexChanged(int index);
    }

    /**
     * The same key holds the initial seconds in the arguments and the remaining seconds in the
     * saved state.
     */
    private static final String ARG_REST_TIME = "args_rest_time";
    private static final String ARG_PAUSED = "args_paused";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private TextView timeText;
    private int remaining;
    /**
     * Set by the first finish, so the countdown and the skip button together can notify the
     * listener at most once.
     */
    private boolean finished;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With remaining at 3, ticks after one, two and three seconds show 0:02, 0:01 and
            // 0:00, and the third tick calls finish.
            remaining--;
            showTime();
            if (remaining <= 0) {
                finish();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** restTime in seconds; paused leaves the countdown stopped until the time is tapped. */
    public static SetDetailFragment newInstance(int restTime, boolean paused) {
        SetDetailFragment fragment = new SetDetailFragment();
        fragment.setArguments(arguments(restTime, paused));
        return fragment;
    }

    protected static Bundle arguments(int restTime, boolean paused) {
        Bundle args = new Bundle();
        args.putInt(ARG_REST_TIME, restTime);
        args.putBoolean(ARG_PAUSED, paused);
        return args;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A saved count wins over the argument, so a recreated fragment continues where it stopped
        // rather than from the full rest time.
        remaining = savedInstanceState != null ? savedInstanceState.getInt(ARG_REST_TIME) : requireArguments().getInt(ARG_REST_TIME);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        layout.setBackgroundColor(0xEE000000);

        TextView title = new TextView(requireContext());
        title.setText(R.string.rest_time_title);
        title.setTextColor(0xFFFFFFFF);
        layout.addView(title);

        timeText = new TextView(requireContext());
        timeText.setTextColor(0xFFFFFFFF);
        timeText.setTextSize(48);
        // start clears any pending tick first, so repeated taps never run two countdowns at once.
        timeText.setOnClickListener(v -> start());
        layout.addView(timeText);

        Button skip = new Button(requireContext());
        skip.setText(R.string.rest_time_skip);
        skip.setOnClickListener(v -> finish());
        layout.addView(skip);

        showTime();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paused is read from the arguments on every resume, so a paused timer stays stopped after
        // each resume until the time is tapped again.
        if (!requireArguments().getBoolean(ARG_PAUSED)) {
            start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_REST_TIME, remaining);
    }

    private void start() {
        handler.removeCallbacks(tick);
        if (remaining <= 0) {
            finish();
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    private void showTime() {
        int seconds = Math.max(remaining, 0);
        // Example: 75 seconds shows 1:15, and a negative count shows 0:00.
        timeText.setText(String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
    }

    private void finish() {
        handler.removeCallbacks(tick);
        // Calls are ignored once finished or after the fragment has left its activity, and the
        // pending tick is removed either way.
        if (finished || !isAdded()) {
            return;
        }
        finished = true;
        if (listener != null) {
            listener.onIndexChanged(-1);
        } else {
            // commitAllowingStateLoss lets the removal go through even after the state was saved,
            // where a plain commit would throw.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
