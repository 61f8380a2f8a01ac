package progress;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A loading indicator the user cannot dismiss; the screen dismisses it when its work ends. */
public class ProgressDialogs extends DialogFragment {

    public static ProgressDialogs create() {
        ProgressDialogs dialog = new ProgressDialogs();
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar progress = new ProgressBar(requireContext());
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        progress.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(requireContext()).setView(progress).create();
    }
}
