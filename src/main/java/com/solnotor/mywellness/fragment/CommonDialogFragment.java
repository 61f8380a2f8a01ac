/*
 * Builds a two-button dialog from a serializable Params object. newInstance stores Params in the
 * arguments, and onCreateView reads them back, binds them to the layout and routes clicks.
 * onCancel reports a cancellation. Results reach the hosting activity only when it implements
 * DialogListener. The Params tag tells the host which dialog answered, and the data bundle is
 * always null here.
 */
package com.solnotor.mywellness.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

import app.binding.DialogCommonBinding;

/**
 * Dialog with an icon, a title, a message and two buttons. The positive button is reported as a
 * button click, the negative button and cancelling as a dismissal, to a hosting {@link DialogListener}.
 */
public class CommonDialogFragment extends DialogFragment {

    private static final String ARGS_PARAMS = "args_params";

    private Params params;

    public static CommonDialogFragment newInstance(Params params) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        Bundle args = new Bundle();
        // Params travels in the arguments bundle, so it comes back with the fragment after
        // recreation.
        args.putSerializable(ARGS_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // params is only assigned here, so onCancel relies on the view having been created first.
        params = (Params) requireArguments().getSerializable(ARGS_PARAMS);
        DialogCommonBinding binding = DialogCommonBinding.inflate(inflater, container, false);
        binding.setParams(params);
        // An icon of 0 means none, and the layout's image is left untouched.
        if (params.icon != 0) {
            binding.icon.setImageResource(params.icon);
        }
        binding.setClickListener(view -> {
            // The dialog closes before the host is told, even when the activity is no
            // DialogListener.
            dismiss();
            if (!(getActivity() instanceof DialogListener)) {
                return;
            }
            DialogListener listener = (DialogListener) getActivity();
            // Only the positive button counts as a click; any other view using this listener is
            // reported as a dismissal.
            if (view == binding.positiveButton) {
                listener.onDialogButtonClick(params.tag, null);
            } else {
                listener.onDialogDismissed(params.tag, null);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof DialogListener) {
            ((DialogListener) getActivity()).onDialogDismissed(params.tag, null);
        }
    }

    public interface DialogListener {
        void onDialogButtonClick(String tag, Bundle data);

        void onDialogDismissed(String tag, Bundle data);
    }

    /**
     * Setters return this so one chain can configure a dialog. tag and icon have no getters and
     * are read directly by the enclosing fragment.
     */
    public static class Params implements Serializable {
        private String tag;
        private int icon;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;

        public Params setTag(String tag) { this.tag = tag; return this; }
        public Params setIcon(int icon) { this.icon = icon; return this; }
        public Params setTitle(String title) { this.title = title; return this; }
        public Params setMessage(String message) { this.message = message; return this; }
        public Params setPositiveText(String text) { this.positiveButtonText = text; return this; }
        public Params setNegativeText(String text) { this.negativeButtonText = text; return this; }

        public String getTitle() { return title; }
        public String getMessage() { return message; }
        public String getPositiveButtonText() { return positiveButtonText; }
        public String getNegativeButtonText() { return negativeButtonText; }
    }
}
