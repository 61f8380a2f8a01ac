/*
 * Lists the Skillmill routines of one category and lets the user play one and log it as done. The
 * category comes from the launch intent, and its key drives a "Routine" contents request. Replies
 * arrive in onAsyncResult and fill the list. A returning video with result code 4 can raise a
 * mark-as-done dialog. Confirming the dialog runs an exercise loader, and the loader callback
 * turns the selected content into an add-physical-activity request. A successful reply opens the
 * MyMovement landing page. selectedContent is shared between the click handler, the loader
 * callback and save/restore, and the async helper follows the activity lifecycle through pause,
 * resume and saveState.
 */
package com.solnotor.mywellness.scan.contents;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.fragment.CommonDialogFragment;
import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter.Category;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.core.model.Content;
import com.solnotor.mywellness.sdk.android.training.model.AddRequest;
import com.solnotor.mywellness.sdk.android.training.model.AddRequestBuilder;
import com.solnotor.mywellness.v2.features.home.HomeActivity;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;

import app.analytics.Analytics;
import errors.ApiError;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import app.binding.RoutinesHeaderBase;
import config.Constants;
import app.util.format.FormatUtils.TrainingEfficacyUtils;
import exercise.ExerciseLoader;
import exercise.ExerciseLoader.ExerciseLoadResult;
import app.home.BaseActivity;
import app.json.GsonTypeToken;
import training.AddRequestSender;
import request.ContentRequestHelper;
import skillmill.SkillmillContentsAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkillmillContentCategoryRoutinesActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SearchResultListener, SkillmillContentsAdapter.SkillmillViewModel, CommonDialogFragment.DialogListener {

	private static final String ARGS_CATEGORY = "args_category";
	private static final String ARGS_CAN_PLAY_ROUTINES = "args_can_play_routines";
	/**
	 * Request code checked in onActivityResult; only its result, with result code 4, can build the
	 * mark-as-done dialog.
	 */
	private static final int ACTIVITY_CODE = 123;
	private static final String DIALOG_MARK_AS_DONE = "dialog_mark_as_done";
	/**
	 * Loader id; initLoader and destroyLoader use the same id, so dismissing the dialog drops the
	 * loader that confirming created.
	 */
	private static final int EXERCISE_REQUEST_CODE = 789;
	private static final int CONTENT_REQUEST_CODE = 994;
	private static final String ARGS_SELECTED_CONTENT = "args_selected_content";

	private RoutinesHeaderBase binding;
	private AsyncOperationHelper contentPresenter;
	private Category category;
	private CommonDialogFragment markAsDoneDialog;
	/**
	 * Last clicked content, read by the loader callback for its duration and activity id; it stays
	 * null until a click or a restore, so the loader must only run after a selection.
	 */
	private Content selectedContent;

	public static void start(Activity activity, Category category, boolean canPlayRoutines) {
		Intent intent = new Intent(activity, SkillmillContentCategoryRoutinesActivity.class);
		intent.putExtra(ARGS_CAN_PLAY_ROUTINES, canPlayRoutines);
		intent.putExtra(ARGS_CATEGORY, category);
		activity.startActivity(intent);
	}

	/**
	 * Runs once the exercise loader delivers, which happens only after the user confirms the
	 * mark-as-done dialog.
	 */
	private LoaderManager.LoaderCallbacks<ExerciseLoadResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<ExerciseLoadResult>() {
		@NonNull
		@Override
		public Loader<ExerciseLoadResult> onCreateLoader(int id, @Nullable Bundle args) {
			return new ExerciseLoader(SkillmillContentCategoryRoutinesActivity.this);
		}

		@Override
		public void onLoadFinished(@NonNull Loader<ExerciseLoadResult> loader, ExerciseLoadResult data) {
			// A null result does nothing, so the loading indicator set on confirm stays on.
			if (data == null)
				return;
			// With an exercise present, one Duration measurement in seconds is built from the
			// content and sent against the exercise id; without one, only an error event is logged
			// and no request is sent.
			if (data.data != null) {
				ArrayList<MeasurementValue> measurementValues = new ArrayList<>(1);
				// The estimatedDuration attribute must hold a Double, or this cast throws
				// ClassCastException.
				measurementValues.add(new MeasurementValue().setValue((Double) selectedContent.getAttributes().get("estimatedDuration")).setProperty(PhysicalPropertyTypes.Duration).setUnit(MeasurementUnitTypes.Sec));
				// Sent through contentPresenter, so the reply comes back to onAsyncResult under
				// the ADD_PHYSICAL_ACTIVITY operation id.
				AddRequestSender.send(
						contentPresenter,
						new AddRequest()
								.setPhysicalActivityId((String) selectedContent.getAttributes().get("physicalActivityId"))
								.setNextSetNumber(TrainingEfficacyUtils.getNextSetNumber(data.data))
								.setBuilder(
										new AddRequestBuilder()
												.setPropertyType(PhysicalPropertyTypes.Duration)
												.setMeasurements(measurementValues)
								),
						data.data.getId());
			} else
				Analytics.getInstance().logEvent(Constants.ERROR_EVENT);
		}

		// Nothing from the result is kept, so there is nothing to release.
		@Override
		public void onLoaderReset(@NonNull Loader<ExerciseLoadResult> loader) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_skillmill_content_category_routines);
		// Loading stays visible until the first async reply clears it at the end of onAsyncResult.
		binding.setLoading(true);

		// start always puts this extra; without it, the title lines below would fail on a null
		// category.
		category = getIntent().getParcelableExtra(ARGS_CATEGORY);

		setupToolbarDefaultTint(binding.toolbar, true, true, true);
		getSupportActionBar().setTitle(category.title);
		binding.collapsingToolbar.setTitle(category.title);
		binding.headerImage.setImageResource(category.highlightRes);
		binding.appBar.addOnOffsetChangedListener(this);

		// The helper gets the saved state here and is saved again in onSaveInstanceState, so it is
		// rebuilt on every recreation.
		contentPresenter = new AsyncOperationHelper(this, savedInstanceState, this);

		// The reply arrives in onAsyncResult under "GetApplicationContentsOp".
		ContentRequestHelper.request(contentPresenter, category.key, "Routine", CONTENT_REQUEST_CODE);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Gson turns the stored "null" text back into null, so a restore made before any click
		// leaves selectedContent empty.
		selectedContent = new Gson().fromJson(savedInstanceState.getString(ARGS_SELECTED_CONTENT), Content.class);
	}

	@Override
	public void onAsyncResult(int requestCode, String operationId, Bundle requestParams, Bundle resultData) {
		if ("GetApplicationContentsOp".equals(operationId)) {
			// A present result_contents key marks success; otherwise the errors string is parsed
			// as a list of ApiError.
			if (resultData.containsKey("result_contents")) {
				ArrayList<Content> contents = new Gson().fromJson(resultData.getString("result_contents"), new GsonTypeToken<ArrayList<Content>>() {
				}.getType());

				binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
				binding.recyclerView.setAdapter(new SkillmillContentsAdapter(this, contents, this));
				// A single routine is opened right away
				if (contents.size() == 1) {
					// The routine is also set as selectedContent, just as a manual tap would do.
					onContentClicked(contents.get(0));
				}

			} else {
				showErrors(new Gson().fromJson(resultData.getString("errors"), new GsonTypeToken<List<ApiError>>() {
				}.getType()));
			}
		} else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_PHYSICAL_ACTIVITY".equals(operationId)) {
			// A present result key means the activity was added, and the user moves to the
			// MyMovement page.
			if (resultData.containsKey("result")) {
				HomeActivity.openLandingPage(this, "MyMovement");

			} else {
				showErrors(new Gson().fromJson(resultData.getString("errors"), new GsonTypeToken<List<ApiError>>() {
				}.getType()));
			}
		}
		// Runs for every operation id, including unknown ones, so any reply hides the indicator.
		binding.setLoading(false);
	}

	/**
	 * Errors are ignored here, so the loading indicator set earlier is not cleared.
	 */
	@Override
	public void onAsyncError(int requestCode, String operationId) {

	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
		int maxVerticalOffset = appBarLayout.getTotalScrollRange();
		// Example: a scroll range of 500 and an offset of -25 give 0.05, so the overlay alpha is 1
		// - 0.5 = 0.5; at 10% collapse the overlay is fully transparent.
		float percentage = (float) Math.abs(offset) / maxVerticalOffset;
		binding.overlayView.setAlpha(1.0f - percentage * 10);
		updateToolbarIcon(percentage);
	}

	@TargetApi(23)
	private void updateToolbarIcon(float percentage) {
		// Between 0.88 and 0.9 neither branch runs, so the icon keeps its last state and does not
		// flicker near the threshold.
		if (percentage >= 0.9f) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
		} else if (percentage <= 0.88f) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
		}
	}

	@Override
	public void onContentClicked(Content content) {
		selectedContent = content;
		// Any .f4v path is switched to the .mp4 file of the same name before playing.
		VideoPlayerActivity.startWithOrientation(SkillmillContentCategoryRoutinesActivity.this, content.getVideoPath().replace(".f4v", ".mp4"), true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ACTIVITY_CODE) {
			// The dialog is only built here; onResume, which runs after this callback, shows it.
			if (resultCode == 4) {
				// The flag defaults to false, so without the extra no dialog appears.
				if (getIntent().getBooleanExtra(ARGS_CAN_PLAY_ROUTINES, false)) {
					markAsDoneDialog = CommonDialogFragment.newInstance(new CommonDialogFragment.Params()
							.setTag(DIALOG_MARK_AS_DONE)
							.setIcon(R.drawable.ic_completed)
							.setPositiveText(getString(R.string.mark_as_done))
							.setNegativeText(getString(R.string.common_cancel))
							.setTitle(getString(R.string.skillmill_markasdone_title))
							.setMessage(getString(R.string.skillmill_markasdone_description)));
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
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
	protected void onPause() {
		super.onPause();
		// The dialog is dismissed on pause, but the field keeps it, so onResume shows it again
		// after rotation or a return to the screen.
		contentPresenter.pause();
		if (markAsDoneDialog != null)
			markAsDoneDialog.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		contentPresenter.resume();
		if (markAsDoneDialog != null)
			markAsDoneDialog.show(getSupportFragmentManager(), DIALOG_MARK_AS_DONE);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null selection is stored as the JSON text "null".
		outState.putString(ARGS_SELECTED_CONTENT, new Gson().toJson(selectedContent));
		contentPresenter.saveState(outState);
	}

	@Override
	public void onDialogButtonClick(String tag, Bundle data) {
		if (DIALOG_MARK_AS_DONE.equals(tag)) {
			// Loading stays on until the add-activity result reaches onAsyncResult.
			binding.setLoading(true);
			// initLoader reuses an existing loader with this id instead of creating a new one, and
			// loading stays on until the add-activity reply or an early return.
			getSupportLoaderManager().initLoader(EXERCISE_REQUEST_CODE, null, loaderCallbacks);
		}
	}

	@Override
	public void onDialogDismissed(String tag, Bundle data) {
		if (DIALOG_MARK_AS_DONE.equals(tag)) {
			// Destroying the loader lets a later confirm start a fresh load, and then the screen
			// closes.
			getSupportLoaderManager().destroyLoader(EXERCISE_REQUEST_CODE);
			finish();
		}
	}
}
