/*
 * Shows a rest screen with the round name and an m:ss count-up timer that ticks once a second on
 * the main thread while the fragment is resumed. The start time is saved in the instance state, so
 * a recreated fragment keeps counting from the same moment. The Continue button, hidden when
 * hideSkip is set, reports -1 to the attached activity if it implements RestListener.
 */
package rest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.Locale;

/**
 * Rest between rounds of a circuit: shows the round name and the time rested so far (m:ss, counting
 * up). Continue ends the rest: the host hears onBackStackChanged(-1).
 */
public class RestFragment extends Fragment implements View.OnClickListener {

    public interface RestListener {
        /** -1: the rest is over and the rest screen can close. */
        void onBackStackChanged(int backStackEntryCount);
    }

    private static final String ARG_ROUND_NAME = "args_round_name";
    private static final String ARG_HIDE_SKIP = "args_hide_skip";
    private static final String STATE_STARTED = "state_started";

    private RestListener listener;
    private TextView timerText;
    private long startedAt;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed time is measured from the stored start, not by counting ticks, so a late or
            // paused tick loses nothing; e.g. 75 s shows 1:15.
            long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
            if (timerText != null) timerText.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            // Reposts itself each second; the loop stops only through removeCallbacks in onPause.
            handler.postDelayed(this, 1000);
        }
    };

    /** hideSkip: the rest can only be ended by the host (no Continue button). */
    public static RestFragment newInstance(String roundName, boolean hideSkip) {
        RestFragment fragment = new RestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROUND_NAME, roundName);
        args.putBoolean(ARG_HIDE_SKIP, hideSkip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An activity that does not implement RestListener gets no callback, and Continue then
        // does nothing.
        if (context instanceof RestListener) listener = (RestListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a click after detaching reaches no listener.
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rest, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.rest_title)).setText(getString(R.string.rest_title, args.getString(ARG_ROUND_NAME, "")));
        timerText = view.findViewById(R.id.rest_timer);
        View skip = view.findViewById(R.id.rest_skip);
        skip.setVisibility(args.getBoolean(ARG_HIDE_SKIP) ? View.GONE : View.VISIBLE);
        skip.setOnClickListener(this);
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the
        // restored start still gives the right elapsed time.
        startedAt = savedInstanceState != null ? savedInstanceState.getLong(STATE_STARTED) : SystemClock.elapsedRealtime();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts one tick chain, which onPause removes, so chains do not pile up.
        handler.post(tick);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(STATE_STARTED, startedAt);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onBackStackChanged(-1);
    }
}
