/*
 * Shows whether scanned equipment is connected and returns a result to the activity that launched
 * it. launch starts it for result with the equipment and a waitForConnection flag. onCreate either
 * shows loading and waits up to 10 s for a login broadcast, or shows the state at once. Either
 * path reaches updateConnectionState, which fills the status views; in the connected case it
 * slides open the get-app container, and a 10 s timer slides it closed again. The equipment image
 * loads through Picasso into this activity as its Target, and onDestroy cancels every pending
 * callback, timer, request and receiver.
 */
package com.solnotor.mywellness.scan.rower;

import app.binding.SkillmillVideoBindingBase;
import app.home.BaseActivity;
import imaging.BlurHelper;
import app.util.format.ColorUtils;
import app.broadcast.LocalBroadcastManagerHelper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;

public class RowerConnectActivity extends BaseActivity implements View.OnClickListener, Target {
    private SkillmillVideoBindingBase binding;
    private Handler handler = new Handler();
    private TGGenericEquipmentItem equipment;

    /**
     * Read from the launch intent; if the extra is absent it defaults to true, so the activity
     * waits.
     */
    private boolean waitForConnection;

    /**
     * onClick reads this to choose the result code it returns.
     */
    private boolean connected = false;

    /**
     * The tick interval equals the total, so only onFinish matters: 10 s after
     * expandResultContainer starts it, the get-app container collapses.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(10000, 10000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            collapseResultContainer();
        }
    };

    // Without a login broadcast in time, the equipment is treated as connected.
    private Runnable timeoutRunnable = () -> markConnected();

    /**
     * Posted 10 s after each state update, so the track-result container appears only after a
     * delay.
     */
    private Runnable showResultRunnable = new Runnable() {
        @Override
        public void run() {
            findViewById(R.id.track_result_container).setVisibility(View.VISIBLE);
        }
    };

    private void collapseResultContainer() {
        // Animates the height from 135 dp in pixels down to 0 over 300 ms, for example 270 px to 0
        // at density 2.0; the view stays VISIBLE at zero height.
        ValueAnimator heightAnimator = ValueAnimator.ofInt((int) ColorUtils.DpConverter.dpToPx(getResources(), 135), 0);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Integer value = (Integer) animator.getAnimatedValue();
                // On each frame the height is written back through setLayoutParams, which makes
                // the container lay itself out again.
                ViewGroup.LayoutParams layoutParams = binding.getAppContainer.getLayoutParams();
                layoutParams.height = value;
                binding.getAppContainer.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.setDuration(300L);
        heightAnimator.start();
    }

    private void markConnected() {
        updateConnectionState(true);
    }

    private void expandResultContainer() {
        // The view must be visible before its height grows from 0, or the animation would have no
        // visible effect.
        binding.getAppContainer.setVisibility(View.VISIBLE);
        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, (int) ColorUtils.DpConverter.dpToPx(getResources(), 135));
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Integer value = (Integer) animator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = binding.getAppContainer.getLayoutParams();
                layoutParams.height = value;
                binding.getAppContainer.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.setDuration(300L);
        heightAnimator.start();

        // The collapse countdown starts with the expansion, so the container stays open for about
        // 10 s.
        timeoutTimer.start();
    }

    /**
     * Uses request code 163, which the caller has to match in onActivityResult.
     */
    public static void launch(Activity activity, TGGenericEquipmentItem equipment, boolean waitForConnection) {
        Intent intent = new Intent(activity, RowerConnectActivity.class);
        intent.putExtra("args_equipment", equipment);
        intent.putExtra("args_wait_for_connection", waitForConnection);
        activity.startActivityForResult(intent, 163);
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT")) {
                // Cancelling the pending timeout stops it from later calling updateConnectionState
                // a second time, which would expand the container and restart the timer again.
                handler.removeCallbacks(timeoutRunnable);
                updateConnectionState(true);
            }
        }
    };

    private void updateConnectionState(boolean connected) {
        this.connected = connected;
        hideLoading();
        // The status block is hidden in onCreate until the first state update shows it.
        binding.statusContainer.setVisibility(View.VISIBLE);
        if (connected) {
            binding.btnTrackResult.setText(R.string.common_continue);
            binding.statusIcon.setImageResource(R.drawable.ic_equipment_connected);
            binding.statusTitle.setText(String.format(getString(R.string.qrcode_equipment_connected), equipment.getName()));
            binding.statusInstructions.setText(R.string.qrcode_equipment_instructions);

            expandResultContainer();
        } else {
            binding.btnTrackResult.setText(R.string.qr_code_track_your_result);
            binding.statusIcon.setImageResource(R.drawable.ic_equipment_not_connected);
            binding.statusTitle.setText(R.string.qrcode_equipment_notconnected);
            binding.statusInstructions.setText(R.string.qrcode_equipment_notconnected_instructions);
        }
        handler.postDelayed(showResultRunnable, 10000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_track_result) {
            if (connected) {
                // Result 14 carries no data; result 15 gives the caller the equipment id under
                // result_equipment_id.
                setResult(14);
            } else {
                setResult(15, new Intent().putExtra("result_equipment_id", equipment.getId()));
            }
            finish();
        } else if (v.getId() == R.id.getAppBtn) {
            // First tries the store app by fixing the package; if no activity can handle that, the
            // catch opens the same listing as a web page.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solnotor.skillrow"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.solnotor.skillrow")));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_equipment_connect);
        // The equipment extra is required, because getImageUrl is called on it straight away.
        equipment = getIntent().getParcelableExtra("args_equipment");
        waitForConnection = getIntent().getBooleanExtra("args_wait_for_connection", true);
        binding.statusContainer.setVisibility(View.GONE);
        binding.btnTrackResult.setOnClickListener(this);
        binding.getAppContainer.findViewById(R.id.getAppBtn).setOnClickListener(this);
        // A null or empty URL skips loading: the overlay is hidden and the placeholder is shown
        // without blur.
        if (TextUtils.isEmpty(equipment.getImageUrl())) {
            findViewById(R.id.background_overlay).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.background)).setImageResource(R.drawable.repository_placeholder);
        } else {
            // The activity itself is the Picasso Target, so the callbacks below receive the bitmap
            // or the error placeholder.
            Picasso.with(this).load(equipment.getImageUrl()).error(R.drawable.repository_placeholder).into(this);

        }

        if (waitForConnection) {
            // If no login broadcast arrives within 10 s, timeoutRunnable shows the connected state
            // anyway.
            handler.postDelayed(timeoutRunnable, 10000);
            showLoading();
        } else {
            updateConnectionState(true);
        }

        IntentFilter intentFilter = new IntentFilter("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT");
        // Registered in both branches, and unregistered in onDestroy.
        LocalBroadcastManagerHelper.getInstance(getApplicationContext()).registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing these stops delayed work from touching the views of a destroyed activity.
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(showResultRunnable);
        timeoutTimer.cancel();
        Picasso.with(this).cancelRequest(this);
        LocalBroadcastManagerHelper.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The loaded bitmap is replaced with a blurred copy before it is shown as the background.
        Bitmap blurred = BlurHelper.blur(getApplicationContext(), bitmap, 1.5f);
        ((ImageView) findViewById(R.id.background)).setImageBitmap(blurred);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }

    /**
     * Picasso passes the error drawable set in onCreate, so the placeholder is shown here.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {
        ((ImageView) findViewById(R.id.background)).setImageDrawable(drawable);
    }
}
