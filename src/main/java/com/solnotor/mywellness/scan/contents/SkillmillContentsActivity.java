/*
 * Skillmill home screen: it plays an intro video in the header and lists categories horizontally.
 * It requests the "GuideMe" routines and exercises with the same request code and sorts each reply
 * into its own list by result_content_type. Tapping content plays its video. Picking a category
 * opens the category routines screen and passes the inverse of the connected flag as its
 * play-routines permission. The video position is kept across recreation, and Back always leads to
 * the MyMovement landing page.
 */
package com.solnotor.mywellness.scan.contents;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter.Category;
import com.solnotor.mywellness.sdk.android.core.model.Content;
import com.solnotor.mywellness.v2.features.home.HomeActivity;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;

import errors.ApiError;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import app.binding.WorkoutGuideBindingBase;
import app.home.BaseActivity;
import app.json.GsonTypeToken;
import app.player.PlayerManager;
import request.ContentRequestHelper;
import skillmill.SkillmillContentsAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkillmillContentsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SearchResultListener, SkillmillContentsAdapter.SkillmillViewModel, SkillmillExerciseCategoriesAdapter.CategorySelectionListener {

	private static final String ARGS_SAVED_VIDEO_POSITION = "args_saved_video_position";
	/**
	 * Launch flag that onCategorySelected reads and negates before passing it on.
	 */
	private static final String ARGS_IS_SKILLMILL_CONNECTED = "args_is_skillmill_connected";

	private WorkoutGuideBindingBase binding;
	private AsyncOperationHelper contentPresenter;
	private PlayerManager videoPlayer;
	/**
	 * Playback position in milliseconds, restored from saved state or 0 on a fresh start, and
	 * refreshed just before saving.
	 */
	private Long savedVideoPosition;

	public static void start(Activity activity, boolean isConnected) {
		Intent intent = new Intent(activity, SkillmillContentsActivity.class);
		intent.putExtra(ARGS_IS_SKILLMILL_CONNECTED, isConnected);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_skillmill_contents);

		setupToolbarDefaultTint(binding.toolbar, true, true, true);
		getSupportActionBar().setTitle(R.string.skillmill_title);
		binding.collapsingToolbar.setTitle(getString(R.string.skillmill_title));
		binding.appBar.addOnOffsetChangedListener(this);

		binding.categoriesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		binding.categoriesRecycler.setAdapter(new SkillmillExerciseCategoriesAdapter(this, this));

		videoPlayer = new PlayerManager(this, binding.playerView, this, null);
		if (savedInstanceState != null) {
			// A missing key also falls back to 0, so a restored screen without a saved position
			// starts from the beginning.
			savedVideoPosition = savedInstanceState.getLong(ARGS_SAVED_VIDEO_POSITION, 0);
		} else {
			savedVideoPosition = 0L;
		}
		// The intro video starts at the restored position, so after rotation playback continues
		// where it stopped.
		videoPlayer.setSource("http://cdn.example/equipments/2bcb4159-7fa1-4379-8a36-36ba12ce84ea/videos/skillmill.mp4", savedVideoPosition, true, null);

		contentPresenter = new AsyncOperationHelper(this, savedInstanceState, this);

		// Both requests share request code 994, so the replies can only be told apart by
		// result_content_type in onAsyncResult.
		ContentRequestHelper.request(contentPresenter, "GuideMe", "Routine", 994);
		ContentRequestHelper.request(contentPresenter, "GuideMe", "Exercise", 994);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		contentPresenter.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		contentPresenter.pause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		contentPresenter.saveState(outState);
		// The position is read from the player at save time, not tracked during playback.
		savedVideoPosition = videoPlayer.getContentPosition();
		outState.putLong(ARGS_SAVED_VIDEO_POSITION, savedVideoPosition);
	}

	@Override
	public void onAsyncResult(int requestCode, String operationId, Bundle requestParams, Bundle resultData) {
		if ("GetApplicationContentsOp".equals(operationId)) {
			if (resultData.containsKey("result_contents")) {
				ArrayList<Content> contents = new Gson().fromJson(resultData.getString("result_contents"), new GsonTypeToken<ArrayList<Content>>() {
				}.getType());

				// On success the type key must be present; "Exercise" fills the exercises list,
				// and any other value fills the routines list.
				if (resultData.getString("result_content_type").equals("Exercise")) {
					binding.exercisesRecycler.setLayoutManager(new LinearLayoutManager(this));
					binding.exercisesRecycler.setAdapter(new SkillmillContentsAdapter(this, contents, this));
				} else {
					binding.routinesRecycler.setLayoutManager(new LinearLayoutManager(this));
					binding.routinesRecycler.setAdapter(new SkillmillContentsAdapter(this, contents, this));
				}
			} else {
				// Failures from either request show the same parsed ApiError list.
				showErrors(new Gson().fromJson(resultData.getString("errors"), new GsonTypeToken<List<ApiError>>() {
				}.getType()));
			}
		}
	}

	/**
	 * Errors are dropped, and the affected list stays empty.
	 */
	@Override
	public void onAsyncError(int requestCode, String operationId) {

	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
		int maxVerticalOffset = appBarLayout.getTotalScrollRange();
		float percentage = (float) Math.abs(offset) / maxVerticalOffset;
		// A collapse of 10% or more makes the overlay fully transparent.
		binding.overlayView.setAlpha(1.0f - percentage * 10);
		updateToolbarIcon(percentage);
	}

	@TargetApi(23)
	private void updateToolbarIcon(float percentage) {
		// The 0.88–0.9 gap leaves the icon unchanged, so it does not flicker near the threshold.
		if (percentage >= 0.9f) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
		} else if (percentage <= 0.88f) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
		}
	}

	@Override
	public void onContentClicked(Content content) {
		// Plays without storing the content, since this screen offers no mark-as-done step.
		VideoPlayerActivity.startWithOrientation(this, content.getVideoPath().replace(".f4v", ".mp4"), true);
	}

	@Override
	public void onCategorySelected(Category category) {
		// Example: if connected is true, the routines screen gets false and never offers
		// mark-as-done.
		SkillmillContentCategoryRoutinesActivity.start(this, category, !getIntent().getBooleanExtra(ARGS_IS_SKILLMILL_CONNECTED, false));
	}

	@Override
	public void onBackPressed() {
		// super is never called, so Back opens the landing page instead of simply popping this
		// screen.
		HomeActivity.openLandingPage(this, "MyMovement");
	}
}
