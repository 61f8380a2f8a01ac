/*
 * Dialog that shows the workout wall warning layout, closes when either its retry or close button
 * is pressed, then tells a listener. The listener is the host context, picked up in onAttach only
 * if it implements WarningListener; otherwise clicks just dismiss.
 */
package app.ui.warning;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.fijisportclub.R;

public class WarningDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "a";
    private WarningListener listener;

    public interface WarningListener {
        void onDismissed();
    }

    public static WarningDialogFragment newInstance() {
        return new WarningDialogFragment();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Allows dismissal even after the host's state is saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
        WarningListener warningListener = this.listener;
        // The listener is null when the host does not implement WarningListener, so nothing is
        // notified.
        if (warningListener != null) {
            warningListener.onDismissed();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_workout_wall_warning, container, false);
        // Retry and close share this handler, so both dismiss and report in the same way.
        view.findViewById(R.id.button_retry).setOnClickListener(this);
        view.findViewById(R.id.ic_close).setOnClickListener(this);
        return view;
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.ComponentCallbacks
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WarningListener) {
            this.listener = (WarningListener) context;
        }
    }
}
