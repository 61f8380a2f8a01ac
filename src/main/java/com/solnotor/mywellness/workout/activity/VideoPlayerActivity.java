/*
 * Plays one video full screen through a PlayerManager and reports back to the launching activity.
 * The static starters pack the path and orientation flags into the intent. onCreate reads them,
 * builds the player and resumes from a saved position. onSaveInstanceState stores the current
 * position under the same key that onCreate reads. Reaching the end of playback sets result 4 and
 * closes the screen.
 */
package com.solnotor.mywellness.workout.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solnotor.mywellness.fijisportclub.R;

import app.home.BaseActivity;
import app.player.PlayerManager;

public class VideoPlayerActivity extends BaseActivity implements PlayerManager.PlayerCallbacks {
    String videoPath = "";
    private PlayerView playerView;
    private Long savedPosition;
    private boolean blockLandscape = false;
    private PlayerManager playerController;

    public static void start(Activity activity, String videoPath) {
        // Same as startWithOrientation with landscape off.
        startWithOrientation(activity, videoPath, false);
    }

    public static void startWithOrientation(Activity activity, String videoPath, boolean orientation) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("args_start_landscape", orientation);
        intent.putExtra("args_video_path", videoPath);
        // Request code 123 lets the caller pick this screen's result out of onActivityResult.
        activity.startActivityForResult(intent, 123);
    }

    public static void startWithOptions(Activity activity, String videoPath, boolean orientation, boolean blockLandscape) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("args_start_landscape", orientation);
        intent.putExtra("args_video_path", videoPath);
        intent.putExtra("args_block_landscape", blockLandscape);
        activity.startActivityForResult(intent, 123);
    }

    @Override
    public void onPlaybackPaused() {

    }

    @Override
    public void onPlaybackEnded() {
        // Result code 4 tells the caller the video played to the end rather than being left early.
        setResult(4);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // With blockLandscape set, turning the device to portrait closes the player instead of
            // re-laying it out.
            if (blockLandscape) {
                finish();
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("args_start_landscape", false)) {
            // The orientation is forced only when asked for; otherwise the system default applies.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        blockLandscape = getIntent().getBooleanExtra("args_block_landscape", false);

        setContentView(R.layout.video_player_activity);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoPath = getIntent().getStringExtra("args_video_path");
        playerView = (PlayerView) findViewById(R.id.video_play_activity_player_view);
        playerController = new PlayerManager(this, playerView, this, this);
        // A fresh start plays from 0; after recreation it resumes from the position saved in
        // onSaveInstanceState.
        savedPosition = savedInstanceState != null ? savedInstanceState.getLong("args_saved_video_position", 0L) : 0L;
        // An empty or missing path leaves the player without a source instead of failing.
        if (!TextUtils.isEmpty(videoPath)) {
            playerController.setSource(videoPath, savedPosition, false, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The live position is read at save time so a rotation or process restore resumes where
        // playback stood.
        savedPosition = playerController.getContentPosition();
        outState.putLong("args_saved_video_position", savedPosition);
    }
}
