/*
 * Shows a fullscreen, non-cancelable loading overlay with a progress bar, an icon and an optional
 * message, in a default, dark or caller-colored style. Static helpers put the style, message and
 * colors into the fragment arguments and show it with the class's simple name as tag.
 * dismissExisting looks the fragment up by that same tag. onAttach copies the arguments into
 * fields before onCreateDialog reads them to build and color the views. The window consumes every
 * touch, so nothing underneath gets input until the overlay is dismissed.
 */
package com.solnotor.mywellness.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.solnotor.mywellness.fijisportclub.R;

public class MwLoadingDialogFullscreen extends DialogFragment {

    /**
     * Argument keys shared by the newInstance methods, which write them, and onAttach, which reads
     * them.
     */
    private static String styleArgKey = "style";
    private static String messageArgKey = "msg";
    private static String color1ArgKey = "color1";
    private static String color2ArgKey = "color2";

    private MwLoadingDialogFullscreen.Style style = Style.Default;
    private String message;
    /**
     * Color resource ids rather than ARGB values, since onCreateDialog passes them through
     * ContextCompat.getColor; 0 means not given.
     */
    private int backgroundColor = 0;
    private int foregroundColor = 0;

    /**
     * Dismisses only once the activity has reached at least CREATED. Any exception from the lookup
     * or dismissal is printed and swallowed, so callers need no guard.
     */
    public static void dismissIfCreated(AppCompatActivity activity) {
        try {
            if(activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                dismissExisting(activity.getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissExisting(FragmentManager fragmentManager) {
        MwLoadingDialogFullscreen dialog = (MwLoadingDialogFullscreen) fragmentManager.findFragmentByTag(MwLoadingDialogFullscreen.class.getSimpleName());
        // dismissAllowingStateLoss lets this run even after the host has saved its state. If
        // several dialogs share the tag, only the one findFragmentByTag returns is dismissed.
        if(dialog != null) dialog.dismissAllowingStateLoss();
    }

    public enum Style {
        Default,
        Dark,
        Custom
    }

    public static MwLoadingDialogFullscreen newInstance(Style style, String msg) {
        MwLoadingDialogFullscreen frag = new MwLoadingDialogFullscreen();
        Bundle args = new Bundle();
        args.putSerializable(styleArgKey, style);
        // Null and empty messages are both left out of the arguments, so onCreateDialog neither
        // sets nor shows the text view.
        if (msg != null && msg.length() > 0) {
            args.putString(messageArgKey, msg);
        }
        frag.setArguments(args);
        return frag;
    }

    public static MwLoadingDialogFullscreen newInstanceWithColors(Style style, String msg, int backgroundColor, int foregroundColor) {
        MwLoadingDialogFullscreen frag = new MwLoadingDialogFullscreen();
        Bundle args = new Bundle();
        args.putSerializable(styleArgKey, style);
        if (msg != null && msg.length() > 0) {
            args.putString(messageArgKey, msg);
        }

        // 0 is treated as absent, so a zero id never reaches the arguments.
        if(backgroundColor != 0) args.putInt(color1ArgKey, backgroundColor);
        if(foregroundColor != 0) args.putInt(color2ArgKey, foregroundColor);

        frag.setArguments(args);
        return frag;
    }

    public static void showCustom(AppCompatActivity activity) {
        // Passes resource ids: R.color.primary_color as the background and
        // R.color.color_facility_primary for the icon and text.
        showWithColors(activity.getSupportFragmentManager(), Style.Custom, null, R.color.primary_color, R.color.color_facility_primary);
    }

    public static void showCustomFragment(FragmentManager activity) {
        showWithColors(activity, Style.Custom, null, R.color.primary_color, R.color.color_facility_primary);
    }

    public static void showStyled(FragmentManager fm, Style style, String msg) {
        MwLoadingDialogFullscreen.newInstance(style, msg).show(fm, MwLoadingDialogFullscreen.class.getSimpleName());
    }

    public static void showWithColors(FragmentManager fm, Style style, String msg, int backgroundColor, int foregroundColor) {
        MwLoadingDialogFullscreen.newInstanceWithColors(style, msg, backgroundColor, foregroundColor).show(fm, MwLoadingDialogFullscreen.class.getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading the arguments on attach fills the fields before onCreateDialog. It happens again
        // after recreation, because the arguments bundle survives it.
        style = (Style) getArguments().get(styleArgKey);

        if(getArguments().containsKey(color1ArgKey)) backgroundColor = getArguments().getInt(color1ArgKey);
        if(getArguments().containsKey(color2ArgKey)) foregroundColor = getArguments().getInt(color2ArgKey);

        if (getArguments().containsKey(messageArgKey)) {
            message = getArguments().getString(messageArgKey);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_FullScreenDialog);
        dialog.setContentView(R.layout.activity_challenge_loading_dialog);
        // Cancelable is turned off on both the fragment and the dialog, so a back press does not
        // remove the overlay.
        dialog.setCancelable(false);

        ImageView cloudCharge = (ImageView) dialog.findViewById(R.id.cloudCharge);
        ProgressBar progressCharge = (ProgressBar) dialog.findViewById(R.id.progress_charge);
        View frame = dialog.findViewById(R.id.frameView);
        TextView cloudText = (TextView) dialog.findViewById(R.id.cloudText);

        if (message != null && message.length() > 0) {
            cloudText.setText(message);
            cloudText.setVisibility(View.VISIBLE);
        }
        // Dark puts primary_color on the icon and text over a grey_dark background, while Default
        // uses primary_color as the background with grey content.
        switch (style) {

            case Dark:
                frame.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.grey_dark));
                cloudCharge.setColorFilter(ContextCompat.getColor(getActivity(),R.color.primary_color));
                cloudText.setTextColor(ContextCompat.getColor(getActivity(),R.color.primary_color));
                break;
            case Custom:
                frame.setBackgroundColor(ContextCompat.getColor(getActivity(), backgroundColor));
                cloudCharge.setColorFilter(ContextCompat.getColor(getActivity(), foregroundColor));
                cloudText.setTextColor(ContextCompat.getColor(getActivity(), foregroundColor));
                break;
            default:
                frame.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_color));
                cloudCharge.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                cloudText.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey));
                break;
        }

        // The progress bar is forced visible for every style.
        progressCharge.setVisibility(View.VISIBLE);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Returning true consumes every touch on the decor view, so taps never reach the content
        // below while the overlay is up.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("MyWellness", "Ahahaha you try to touch on untouchable view, you dumbass i will never dispatch your click");
                return true;
            }
        });
        return dialog;
    }
}
