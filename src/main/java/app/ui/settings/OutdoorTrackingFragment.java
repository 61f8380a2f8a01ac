/*
 * Shows one switch backed by the "outdoor" boolean in AppPreferences. onResume loads the value
 * into the switch with the listener detached, so only user toggles reach onCheckedChanged, which
 * writes the new state back.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solnotor.mywellness.fijisportclub.R;

import app.dialog.ErrorDialogFragment;
import app.ui.extensions.ViewExtensionsKt;
import config.Constants;
import resources.AppPreferences;

public class OutdoorTrackingFragment extends ErrorDialogFragment implements CompoundButton.OnCheckedChangeListener {
    private Switch audioFeedbackSwitch;

    public static Fragment newInstance() {
        return new OutdoorTrackingFragment();
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is persisted at once; apply writes in the background without blocking the UI
        // thread.
        AppPreferences.getPreferences(getContext()).edit().putBoolean("outdoor", isChecked).apply();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_outdoor_tracking, container, false);
        this.audioFeedbackSwitch = (Switch) root.findViewById(R.id.outdoor_audiofeedback_switch);
        ViewExtensionsKt.setSwitchTint(this.audioFeedbackSwitch, ContextCompat.getColor(getContext(), R.color.main_colour), Constants.DEFAULT_TINT);
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.audioFeedbackSwitch.setOnCheckedChangeListener(null);
        // An unset preference defaults to true, so the switch shows as on until the user turns it
        // off.
        this.audioFeedbackSwitch.setChecked(AppPreferences.getPreferences(getContext()).getBoolean("outdoor", true));
        this.audioFeedbackSwitch.setOnCheckedChangeListener(this);
    }
}
