/*
 * Settings screen with one switch that turns the Bluetooth audio store service on and off, gated
 * on the read-external-storage permission. onResume recomputes the missing permissions and sets
 * the switch from the stored flag, with the listener detached. A toggle with the permission held
 * saves the flag and starts or stops the service. Without it, the toggle flips the switch back off
 * and asks for the permission. onRequestPermissionsResult then stores the flag, starts the service
 * and checks the switch.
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
import com.solnotor.mywellness.remoteaudiostore.BluetoothAudioStoreService;

import app.dialog.ErrorDialogFragment;
import app.ui.extensions.ViewExtensionsKt;
import config.Constants;
import settings.ConnectSettings;
import utils.ActivityThemeUtils;

public class MusicConnectFragment extends ErrorDialogFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * The only permission checked; onResume and the permission result recompute which of these are
     * still missing.
     */
    private static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE"};
    Switch musicConnectSwitch;
    /**
     * Null until onResume first runs. onCheckedChanged reads it, which works because the listener
     * is first attached in onResume.
     */
    private String[] missingPermissions;

    public static Fragment newInstance() {
        return new MusicConnectFragment();
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With nothing missing, the choice is saved and the service follows it straight away.
        if (this.missingPermissions.length == 0) {
            new ConnectSettings(getActivity()).putBoolean("unity_music_connect_enable", isChecked);
            if (isChecked) {
                BluetoothAudioStoreService.start(getActivity());
                return;
            } else {
                BluetoothAudioStoreService.stop(getActivity());
                return;
            }
        }
        // Revert the switch until the permission is granted
        this.musicConnectSwitch.setOnCheckedChangeListener(null);
        this.musicConnectSwitch.setChecked(false);
        this.musicConnectSwitch.setOnCheckedChangeListener(this);
        // Request code 1 is what onRequestPermissionsResult matches on.
        requestPermissions(this.missingPermissions, 1);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_unity_music_connect, container, false);
        this.musicConnectSwitch = (Switch) root.findViewById(R.id.music_connect_switch);
        ViewExtensionsKt.setSwitchTint(this.musicConnectSwitch, ContextCompat.getColor(getContext(), R.color.main_colour), Constants.DEFAULT_TINT);
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The missing list is refreshed from the system rather than read from grantResults; only a
        // result with nothing left missing enables the feature.
        if (requestCode == 1 && (this.missingPermissions = ActivityThemeUtils.getMissingPermissions(getContext(), storagePermissions)).length == 0) {
            requireContext().getSharedPreferences("Unity", 0).edit().putBoolean("unity_music_connect_enable", true).apply();
            BluetoothAudioStoreService.start(getActivity());
            // The listener is still attached here, so this also runs onCheckedChanged with the now
            // empty list. That saves the flag through ConnectSettings and calls start again.
            this.musicConnectSwitch.setChecked(true);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.missingPermissions = ActivityThemeUtils.getMissingPermissions(getContext(), storagePermissions);
        // The listener is detached while syncing so that setting the switch from storage does not
        // run onCheckedChanged, which would save or request permissions again.
        this.musicConnectSwitch.setOnCheckedChangeListener(null);
        // The switch shows on only if the permission is held and the stored flag, default false,
        // is true.
        this.musicConnectSwitch.setChecked(this.missingPermissions.length == 0 && requireContext().getSharedPreferences("Unity", 0).getBoolean("unity_music_connect_enable", false));
        this.musicConnectSwitch.setOnCheckedChangeListener(this);
    }
}
