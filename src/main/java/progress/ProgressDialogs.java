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

    private static final String TAG = "progress_dialog";

    /** c10: shows the loading indicator once on this screen. */
    public static void show(androidx.fragment.app.FragmentManager fm) {
        if (fm.findFragmentByTag(TAG) == null && !fm.isStateSaved()) create().show(fm, TAG);
    }

    /** c10: removes the loading indicator when it is shown. */
    public static void dismiss(androidx.fragment.app.FragmentManager fm) {
        if (!fm.isStateSaved()) fm.executePendingTransactions();
        androidx.fragment.app.Fragment shown = fm.findFragmentByTag(TAG);
        if (shown instanceof DialogFragment) ((DialogFragment) shown).dismissAllowingStateLoss();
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
