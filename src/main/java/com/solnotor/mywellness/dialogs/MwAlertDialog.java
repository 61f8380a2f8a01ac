/*
 * Shows a non-cancelable alert dialog fragment built from a Parcelable Params object. The dialog
 * has a title, a message, up to two action buttons and an optional close button. Its icon comes
 * from a URL, a drawable id, a prize image URL or a fallback icon. newInstance stores Params in
 * the fragment arguments, onCreate reads them back, onCreateDialog inflates the layout into a
 * transparent AlertDialog window, and onStart binds each view to Params. Every click dismisses the
 * dialog first and then, if an ActionListener is set, reports the pressed button with its action
 * string from Params. The listener comes from setListener or, failing that, from a host context
 * that implements ActionListener.
 */
package com.solnotor.mywellness.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.fijisportclub.R;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import utils.ActivityThemeUtils;

import transformations.ImageTransformation;

public class MwAlertDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Dismissal comes first and runs even when no listener is set, so every button closes the
        // dialog.
        dismiss();
        if(listener == null) return;
        switch (view.getId()) {
            case R.id.secondary_action:
                // Buttons pass back the action string stored in Params, which may be null, rather
                // than their visible label, so callers branch on a key that does not depend on
                // translated text.
                listener.onSecondaryActionClicked(params.secondaryAction);
                break;
            case R.id.button_close_container:
                listener.onCloseClicked();
                break;
            case R.id.main_action:
                listener.onMainActionClicked(params.mainAction);
                break;
        }
    }

    /**
     * Receives Params.mainAction and Params.secondaryAction rather than the button texts.
     */
    public interface ActionListener {
        void onMainActionClicked(String action);
        void onSecondaryActionClicked(String action);
        void onCloseClicked();
    }

    /** c10: the listener of the privacy warning before joining a challenge; screens override the main action. */
    public static class PrivacyListener extends NoOpActionListener { }

    /**
     * Empty implementations, so callers can override only the callbacks they need.
     */
    public static class NoOpActionListener implements ActionListener {
        @Override
        public void onMainActionClicked(String action) { }
        @Override
        public void onSecondaryActionClicked(String action) { }
        @Override
        public void onCloseClicked() {}
    }

    /**
     * Settings for one dialog; every setter returns this for chaining. It travels as a Parcelable
     * inside the fragment arguments, so it survives fragment recreation, while the listener does
     * not.
     */
    public static class Params implements Parcelable {
        public String title;
        public String message;
        public String mainActionText;
        public String secondaryActionText;
        public int fallbackIconResId;
        public String mainAction;
        public String secondaryAction;
        /**
         * 0 means no drawable; in that case onStart moves on to the prize image or the fallback
         * icon.
         */
        private int imageResId = 0;
        public String imageUrl;
        public String prizeImageUrl;
        /**
         * Defaults to true, so the close button is shown and wired unless setCloseable(false) is
         * called.
         */
        private boolean closeable = true;

        public Params() {
        }

        /**
         * Static accessors for the private fields, read by the dialog in onStart.
         */
        static boolean isCloseable(Params params) {
            return params.closeable;
        }

        static int getImageResId(Params params) {
            return params.imageResId;
        }

        public Params setCloseable(boolean closeable) {
            this.closeable = closeable;
            return this;
        }

        public Params setFallbackIconResId(int id) {
            this.fallbackIconResId = id;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Params setMainAction(String mainAction) {
            this.mainAction = mainAction;
            return this;
        }

        public Params setMainActionText(String text) {
            this.mainActionText = text;
            return this;
        }

        public Params setMessage(String message) {
            this.message = message;
            return this;
        }

        public Params setSecondaryAction(String secondaryAction) {
            this.secondaryAction = secondaryAction;
            return this;
        }

        public Params setSecondaryActionText(String text) {
            this.secondaryActionText = text;
            return this;
        }

        public Params setPrizeImageUrl(String url) {
            this.prizeImageUrl = url;
            return this;
        }

        public Params setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Field order here must match the Parcel constructor exactly, because a Parcel carries no
         * field names. Adding or moving a field on one side only shifts every later read. The
         * boolean is written as a byte, 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.message);
            dest.writeInt(this.fallbackIconResId);
            dest.writeString(this.mainActionText);
            dest.writeString(this.secondaryActionText);
            dest.writeString(this.mainAction);
            dest.writeString(this.secondaryAction);
            dest.writeInt(this.imageResId);
            dest.writeString(this.imageUrl);
            dest.writeString(this.prizeImageUrl);
            dest.writeByte(this.closeable ? (byte) 1 : (byte) 0);
        }

        protected Params(Parcel in) {
            this.title = in.readString();
            this.message = in.readString();
            this.fallbackIconResId = in.readInt();
            this.mainActionText = in.readString();
            this.secondaryActionText = in.readString();
            this.mainAction = in.readString();
            this.secondaryAction = in.readString();
            this.imageResId = in.readInt();
            this.imageUrl = in.readString();
            this.prizeImageUrl = in.readString();
            // Any non-zero byte reads back as true.
            this.closeable = in.readByte() != 0;
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

    private static final String ARGS_PARAMS = "args_params";

    /**
     * A plain field, not kept in the arguments. After the fragment is recreated it stays null
     * unless onAttach adopts a host context that implements ActionListener.
     */
    private ActionListener listener;
    private Params params;

    public static MwAlertDialog newInstance(Params params) {
        // Fails at creation instead of later in onStart, where fields of params are read without
        // checks.
        if (params == null) throw new NullPointerException("Params can't be null");
        MwAlertDialog challengeAlertDialog = new MwAlertDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_PARAMS, params);
        challengeAlertDialog.setArguments(args);
        return challengeAlertDialog;
    }

    public static MwAlertDialog showDialog(FragmentManager fragmentManager, Params params) {
        MwAlertDialog dialog = MwAlertDialog.newInstance(params);
        // The tag is the class's simple name, so every alert shown this way carries the same tag.
        dialog.show(fragmentManager, MwAlertDialog.class.getSimpleName());
        return dialog;
    }

    public MwAlertDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // An explicitly set listener wins; the host is used only as a fallback.
        if (listener == null && context instanceof ActionListener) {
            listener = (ActionListener)context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getArguments().getParcelable(ARGS_PARAMS);
        // Together with the builder's setCancelable(false), this stops back presses and outside
        // touches from closing the dialog, so only its buttons do.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(LayoutInflater.from(getActivity()).inflate(R.layout.hr_small_dialog_layout, null))
                .create();

        // Setting the animation style through the window attributes is wrapped, so a failure there
        // only prints a stack trace and the dialog still opens.
        Window window = dialog.getWindow();
        try {
            window.getAttributes().windowAnimations = R.style.HrAlertDialogAnimation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A transparent window background replaces the default dialog background, so only the
        // inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // Views are bound in onStart, when the dialog's content exists, and the binding repeats on
        // each start.
        if (Params.isCloseable(params)) {
            dialog.findViewById(R.id.button_close_container).setOnClickListener(this);
        } else {
            dialog.findViewById(R.id.button_close_container).setVisibility(View.GONE);
        }

        // The main button gets its click listener even when it is hidden further down for lacking
        // text.
        dialog.findViewById(R.id.main_action).setOnClickListener(this);
        // set the image
        ImageView iconImageView = (ImageView) dialog.findViewById(R.id.dialog_icon);
        // Icon sources are tried in order: imageUrl, then a non-zero imageResId, then
        // prizeImageUrl, then the tinted fallbackIconResId. For example, Params with both imageUrl
        // and prizeImageUrl set loads imageUrl and ignores the prize image.
        if (!TextUtils.isEmpty(params.imageUrl)) {
            Picasso.with(getActivity())
                    .load(params.imageUrl)
                    .transform(new ImageTransformation())
                    .into(iconImageView);
        } else if (Params.getImageResId(params) != 0) {
            Picasso.with(getActivity())
                    .load(Params.getImageResId(params))
                    .transform(new ImageTransformation())
                    .into(iconImageView);
        } else if (!TextUtils.isEmpty(params.prizeImageUrl)) {
            // Prize images get a rounded border background, the prize icon as placeholder and on
            // load error, and 6 dp corner rounding with no margin.
            iconImageView.setBackgroundResource(R.drawable.bg_border_radius_challenge_prize_dialog);
            Picasso.with(getActivity())
                    .load(params.prizeImageUrl)
                    .placeholder(ContextCompat.getDrawable(getContext(),R.drawable.ic_prize))
                    .error(ContextCompat.getDrawable(getContext(),R.drawable.ic_prize))
                    .transform(new RoundedCornersTransformation(ActivityThemeUtils.dpToPx(getActivity(), 6),0))
                    .into(iconImageView);
        } else {
            // Only the fallback icon is tinted; loaded images keep their own colors.
            iconImageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_facility_secondary));
            iconImageView.setImageResource(params.fallbackIconResId);
        }

        ((TextView) dialog.findViewById(R.id.dialog_msg)).setText(params.message);

        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(params.title);

        Button mainAction = (Button) dialog.findViewById(R.id.main_action);
        // A null or empty main text hides the main button entirely.
        if (!TextUtils.isEmpty(params.mainActionText)) {
            mainAction.setText(params.mainActionText);
        } else {
            mainAction.setVisibility(View.GONE);
        }

        // The secondary button is made visible and given a click listener only when it has text.
        if(!TextUtils.isEmpty(params.secondaryActionText)) {
            TextView secondaryAction = (TextView) dialog.findViewById(R.id.secondary_action);
            secondaryAction.setVisibility(View.VISIBLE);
            secondaryAction.setOnClickListener(this);
            secondaryAction.setText(params.secondaryActionText);
        }
    }

}
