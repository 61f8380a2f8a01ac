/*
 * Shows one physical activity picked on an earlier screen, lets the user edit its properties and
 * steps in a list, and then sends it to a workout session, a prescribed workout or a suggestion.
 * onCreate reads the request params from the intent, fetches the activity through the
 * AsyncOperationHelper (or restores it from the saved bundle), and starts a loader whose result
 * sets session, suggestion and editInfo. Adapter and dialog callbacks change the shared steps and
 * properties lists and pass them back to the adapter. The add button picks a path from the request
 * mode and the loaded session, and dialog tags and async operation names in onAsyncResult chain
 * the requests until setResult(12) and finish.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.common.model.Step;
import com.solnotor.mywellness.sdk.android.training.model.AddRequest;
import com.solnotor.mywellness.sdk.android.training.model.AddRequestBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Constraint;
import com.solnotor.mywellness.sdk.android.training.model.EditInfo;
import com.solnotor.mywellness.sdk.android.training.model.LiveData;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityResponse;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.model.TPEditModeTypes;
import com.solnotor.mywellness.sdk.android.training.model.Workout;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSessionTypes;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;
import adapter.ExerciseAdapter;
import analytics.AnalyticsHelper;
import errors.ApiError;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import app.home.BaseActivity;
import config.Constants;
import constraint.ConstraintDialogFragment;
import dialog.MessageDialog;
import app.ui.exercise.ExerciseHelpers;
import app.ui.extensions.ContextUtilsKt;
import exercise.ExerciseLoader;
import requests.PlanNameRequests;
import training.AddRequestSender;
import training.PhysicalActivitySearch;
import requests.SuggestionRequests;
import app.util.format.FormatUtils.TrainingEfficacyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for async results, adapter events, the constraint dialog, clicks and
 * confirm dialogs, so every callback below works on this activity's fields.
 */
public class NewExerciseActivity extends BaseActivity implements SearchResultListener, ExerciseAdapter.ExerciseAdapterListener, ConstraintDialogFragment.ConstraintDialogListener, View.OnClickListener, MessageDialog.ConfirmDialogListener
{

	/** Parameters **/
	private String facilityId;

	/** Presenter **/
	private AsyncOperationHelper presenter;
	/**
	 * -1 means no fetch has been started; it is saved and restored so that presenter.isRunning can
	 * tell whether a fetch from before recreation is still in flight.
	 */
	private int requestId = -1;

	/** List **/
	private RecyclerView recyclerView;
	private ExerciseAdapter adapter;

	/** Data */
	private AddExerciseActivity.RequestParams request;
	/**
	 * These three are set only by the loader callback, and each loader branch that sets one of
	 * session and suggestion clears the other.
	 */
	private EditInfo editInfo;
	private Workout session;
	private LiveData suggestion;

	/** Data **/
	private PhysicalActivity physicalActivity;
	/**
	 * These lists stay null until the fetch response or the saved state fills them, and
	 * buildAddRequest and the adapter callbacks read them.
	 */
	private ArrayList<Constraint> constraints;
	private ArrayList<Property> properties;
	private ArrayList<Step> steps;

	/**
	 * Loader callbacks that decide, from the ExerciseLoader result, whether an add goes to a
	 * session, a suggestion or neither, and may send it at once.
	 */
	private LoaderCallbacks<ExerciseLoader.ExerciseLoadResult> loaderCallbacks = new LoaderCallbacks<ExerciseLoader.ExerciseLoadResult>()
	{

		@Override
		public void onLoadFinished(Loader<ExerciseLoader.ExerciseLoadResult> loader,
								   ExerciseLoader.ExerciseLoadResult result)
		{

			// A null result leaves session, suggestion and editInfo unchanged.
			if (result == null)
			{
				return;
			}

			editInfo = result.editInfo;

			if (result.data != null)
			{
				session = result.data;
				suggestion = null;

				// Posting runs addToPlan after this callback returns, so any dialog it opens is
				// shown outside onLoadFinished.
				if (result.shouldAddToPlan)
				{
					new Handler().post(new Runnable()
					{

						@Override
						public void run()
						{
							addToPlan();
						}
					});
				}
				else
				{
					if (result.shouldSendRequest)
					{
						int setNumber = TrainingEfficacyUtils.getNextSetNumber(session);
						AddRequestSender.send(presenter, buildAddRequest(setNumber), session.getId());
						return;
					}
				}
			}
			else if (TextUtils.isEmpty(result.error))
			{
				// With no data and no error, a placeholder clears both targets, so the add button
				// takes the trackAddedToPlan path; any other result of this kind only reports a
				// load error.
				if (result.isPlaceholder)
				{
					session = null;
					suggestion = null;
				}
				else
				{
					AnalyticsHelper.showLoadError(NewExerciseActivity.this, facilityId);
				}
			}
			else
			{
				// On an error the session is always dropped, but a suggestion carried with the
				// error is kept as the add target and no message is shown.
				if (result.suggestion == null)
				{
					session = null;
					suggestion = null;

					AnalyticsHelper.showErrorMessage(NewExerciseActivity.this, result.error);
				}
				else
				{
					session = null;
					suggestion = result.suggestion;
				}
			}
		}

		@Override
		public Loader<ExerciseLoader.ExerciseLoadResult> onCreateLoader(int id, Bundle args)
		{ return new ExerciseLoader(NewExerciseActivity.this);}

		@Override
		public void onLoaderReset(Loader<ExerciseLoader.ExerciseLoadResult> loader)
		{
		}

	};

	/**
	 * Asks first when the session is not Free and there is no editInfo or its mode is Edit, and
	 * the dialog tag comes back to onTagCompleted or onTagError. For a Free session, or an
	 * editInfo in another mode, it adds straight to the session.
	 */
	private void addToPlan()
	{
		final boolean shouldSendRequest = !WorkoutSessionTypes.Free.equals(session.getSessionType()) && (editInfo == null || editInfo.getEditMode().equals(TPEditModeTypes.Edit));

		if (shouldSendRequest)
		{
			showTitledDialog(
				"dialog_add_to_prescribed",
				getString(R.string.dialog_information_title),
				getString(R.string.addexe_to_current_and_prescribed),
				getString(R.string.common_yes),
				getString(R.string.common_no), null, null);
		}
		else
		{
			int setNumber = TrainingEfficacyUtils.getNextSetNumber(session);
			AddRequestSender.send(presenter, buildAddRequest(setNumber), session.getId());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_exercise);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setupToolbarDefaultTint(toolbar, true, true, true);
		getSupportActionBar().setTitle(R.string.addexe_title);

		// The params are the JSON that launch writes under the same key.
		String paramsJSON = getIntent().getStringExtra("args_request_params");
		request = new Gson().fromJson(paramsJSON, AddExerciseActivity.RequestParams.class);

		recyclerView = findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		adapter = new ExerciseAdapter(this, this, ContextUtilsKt.getMainColor(this));
		recyclerView.setAdapter(adapter);

		PhysicalActivitySearch.register();
		presenter = new AsyncOperationHelper(this, savedInstanceState, this);
		facilityId = Constants.SELECTED_FACILITY_ID;

		// Restores the fields that onSaveInstanceState wrote as Gson JSON under the same keys.
		if (savedInstanceState != null)
		{
			Gson gson = new Gson();
			requestId = savedInstanceState.getInt("request_id", -1);
			physicalActivity = gson.fromJson(savedInstanceState.getString("physical_activity"), PhysicalActivity.class);
			constraints = gson.fromJson(savedInstanceState.getString("constraints"), new TypeToken<ArrayList<Constraint>>(){}.getType());
			properties = gson.fromJson(savedInstanceState.getString("properties"), new TypeToken<ArrayList<Property>>(){}.getType());
			steps = gson.fromJson(savedInstanceState.getString("steps"), new TypeToken<ArrayList<Step>>(){}.getType());
		}

		if (physicalActivity == null)
		{
			// Starts a fetch only when no earlier one is still running, so recreating the activity
			// during a fetch does not send a second request.
			if (!presenter.isRunning(requestId))
			{
				Bundle filters = new Bundle();
				filters.putString("facility_id", facilityId);
				filters.putString("physical_activity_id", request.getSelectedPhysicalActivityId());

				requestId = presenter.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.NEW_USER_PHYSICAL_ACTIVITY", filters);
			}
		}
		else
		{
			showContent();
		}

		// Loader id 19 is the same one destroyed in onDestroy.
		getSupportLoaderManager().initLoader(19, new Bundle(), loaderCallbacks);
	}

	/**
	 * Appends the value from ExerciseHelpers.copyStep rather than the given step, without
	 * renumbering, and refreshes the adapter.
	 */
	@Override
	public void addStep(Step step)
	{
		steps.add(ExerciseHelpers.copyStep(step));
		adapter.setData(physicalActivity, constraints, properties, steps);

		// Posting waits until the RecyclerView has taken in the new data before it scrolls.
		recyclerView.post(new Runnable()
		{

			@Override
			public void run()
			{
				// Scrolls to the last item
				recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		getSupportLoaderManager().destroyLoader(19);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (android.R.id.home == item.getItemId())
		{
			onBackPressed();
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		presenter.pause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		presenter.resume();
	}

	/**
	 * A null field is written as the JSON text "null", which Gson reads back as null, so a screen
	 * saved before the fetch restores with no activity and fetches again.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		Gson gson = new Gson();
		outState.putInt("request_id", requestId);
		outState.putString("physical_activity", gson.toJson(physicalActivity));
		outState.putString("constraints", gson.toJson(constraints));
		outState.putString("properties", gson.toJson(properties));
		outState.putString("steps", gson.toJson(steps));
		super.onSaveInstanceState(outState);

		presenter.saveState(outState);
	}

	/**
	 * Gives steps 1-based positions in list order; after the second of three steps is removed, the
	 * other two become 1 and 2.
	 */
	private void renumberSteps()
	{
		for (int i = 0; i < steps.size(); i++)
		{
			steps.get(i).setPosition(i + 1);
		}
	}

	@Override
	public void removeStep(int stepNumber)
	{

		// At least one step always remains, and stepNumber is used here as a 0-based list index.
		if (steps.size() > 1)
		{
			steps.remove(stepNumber);
			adapter.setData(physicalActivity, constraints, properties, steps);
			renumberSteps();
		}
	}

	@Override
	public void onVideoClicked(String url)
	{
		// Replaces the url extension with mp4
		VideoPlayerActivity.start(this, url.replace(".f4v",".mp4"));
	}

	@Override
	public void onPropertyClicked(Property property, int stepNumber)
	{

		if (!PhysicalActivityStatusTypes.ToDo.equals(physicalActivity.getStatus()))
		{
			return;
		}

		ConstraintDialogFragment fragment = ConstraintDialogFragment.newPropertyInstance(stepNumber, property, constraints);
		FragmentManager fragmentManager = getSupportFragmentManager();

		fragment.setListener(this);
		fragment.show(fragmentManager, "fragment_dialog");
	}

	/**
	 * In edit mode the step at the given index gets the new property list. Otherwise each updated
	 * property replaces an exercise property with the same key, at the index indexOf finds, and
	 * keys not already present are ignored.
	 */
	@Override
	public void onPropertiesChanged(int stepNumber, List<Property> updatedProperties, boolean editMode)
	{
		if (editMode)
		{
			Step step = steps.get(stepNumber);
			step.setProperties(updatedProperties);
			steps.set(stepNumber, step);
		}
		else
		{
			for (Property property : updatedProperties)
			{
				for (Property exerciseProperty : properties)
				{
					if (property.getKey().equals(exerciseProperty.getKey()))
					{
						properties.set(properties.indexOf(exerciseProperty), property);
					}
				}
			}
		}

		// Update content
		adapter.setData(physicalActivity, constraints, properties, steps);
		renumberSteps();
	}

	@Override
	public void onStepClicked(Step step, int stepNumber)
	{

		if (!PhysicalActivityStatusTypes.ToDo.equals(physicalActivity.getStatus()))
		{
			return;
		}

		// Copy step properties
		ArrayList<Property> stepProperties = new ArrayList<>(step.getProperties());
		// The flag passed here is whether more than one step exists, the same rule removeStep
		// uses.
		ConstraintDialogFragment fragment = ConstraintDialogFragment.newStepInstance(stepNumber, stepProperties, constraints, true, steps.size() > 1);
		FragmentManager fragmentManager = getSupportFragmentManager();

		fragment.setListener(this);
		fragment.show(fragmentManager, "fragment_dialog");
	}

	@Override
	public void onTagStarted(String tag, Bundle args) { }

	@Override
	public void onTagUpdated(String tag, Bundle args) { }

	/**
	 * Start and update events are ignored; only error events for the two add dialogs are handled
	 * here.
	 */
	@Override
	public void onTagError(String tag, Bundle result)
	{

		// This handler sends only the current-session add. The add to the prescribed workout
		// happens in onTagCompleted.
		if ("dialog_add_to_prescribed".equals(tag))
		{
			int setNumber = TrainingEfficacyUtils.getNextSetNumber(session);
			AddRequestSender.send(presenter, buildAddRequest(setNumber), session.getId());
		}
		else if ("dialog_add_to_suggested".equals(tag))
		{
			// For the suggestion dialog this only records the add in analytics and sends no
			// request.
			AnalyticsHelper.trackAddedToPlan(getApplicationContext(), facilityId);
		}
	}

	/**
	 * Dispatches by operation name, and each branch checks for a success key, then an errors JSON
	 * string, and otherwise shows a connection toast.
	 */
	@Override
	public void onAsyncResult(int requestId, String operationName, Bundle args, Bundle result)
	{

		hideLoading();

		if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.NEW_USER_PHYSICAL_ACTIVITY".equals(operationName))
		{

			// Retrieving physical activity
			if (result.containsKey("res_result_json_string"))
			{
				String stringJson = result.getString("res_result_json_string");
				Gson jsonParser = new Gson();

				PhysicalActivityResponse response = jsonParser.fromJson(stringJson, PhysicalActivityResponse.class);
				physicalActivity = response.getPhysicalActivity();
				physicalActivity.setStatus(PhysicalActivityStatusTypes.ToDo);

				// The shared lists are rebuilt from the activity details before showContent passes
				// them to the adapter.
				properties = ExerciseHelpers.RequestMapper.fromProperties(physicalActivity.getDetails().getProperties());
				steps = ExerciseHelpers.RequestMapper.fromSteps(physicalActivity.getDetails().getSteps());
				constraints = ExerciseHelpers.RequestMapper.fromConstraints(physicalActivity.getDetails().getConstraints());
				showContent();
			}
			else if (result.containsKey("errors_json_string"))
			{
				String stringJson = result.getString("errors_json_string");
				Gson jsonParser = new Gson();

				Type type = new TypeToken<List<ApiError>>(){}.getType();
				List<ApiError> errors = jsonParser.fromJson(stringJson, type);

				// Show errors
				if (errors.size() > 0)
				{
					ApiError error = errors.get(0);
					showTitledDialog("dialog_search_facilities_error", getString(R.string.dialog_information_title), error.getMessage(), getString(R.string.common_ok), null, null, null);
				}
			}
			else
			{
				String errorMessage = getString(R.string.common_failure_connection_unavailable);
				Toast.makeText(this, errorMessage , Toast.LENGTH_SHORT).show();
			}
		}
		else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_PHYSICAL_ACTIVITY".equals(operationName))
		{

			// Success here ends the screen with result code 12 for the caller that started it with
			// request code 13 in launch.
			if (result.containsKey("result"))
			{
				AnalyticsHelper.notifyPlanUpdated(getApplicationContext());
				setResult(12);

				finish();
			}
			else if (result.containsKey("errors"))
			{
				String stringJson = result.getString("errors");
				Gson jsonParser = new Gson();

				Type type = new TypeToken<List<ApiError>>(){}.getType();
				// This branch reads the "errors" key, unlike the fetch branch, which uses
				// "errors_json_string".
				List<ApiError> errors = jsonParser.fromJson(stringJson, type);

				// Show errors
				if (errors.size() > 0)
				{
					ApiError error = errors.get(0);
					showTitledDialog("dialog_search_facilities_error", getString(R.string.dialog_information_title), error.getMessage(), getString(R.string.common_ok), null, null, null);
				}
			}
			else
			{
				String errorMessage = getString(R.string.common_failure_connection_unavailable);
				Toast.makeText(this, errorMessage , Toast.LENGTH_SHORT).show();
			}
		}
		else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY".equals(operationName))
		{

			// When editing a prescription the prescribed add is the whole job, so the screen
			// finishes.
			if (result.getBoolean("result", false))
			{
				if (request.isEditingPrescription())
				{
					setResult(12);
					finish();
				}
				else
				{
					// After adding to the prescribed workout, add to the current session
					int setNumber = TrainingEfficacyUtils.getNextSetNumber(session);
					AddRequestSender.send(presenter, buildAddRequest(setNumber), session.getId());
				}
			}
			else if (result.containsKey("errors"))
			{
				String stringJson = result.getString("errors");
				Gson jsonParser = new Gson();

				Type type = new TypeToken<List<ApiError>>(){}.getType();
				List<ApiError> errors = jsonParser.fromJson(stringJson, type);

				// Show errors
				if (errors.size() > 0)
				{
					ApiError error = errors.get(0);
					showTitledDialog("dialog_search_facilities_error", getString(R.string.dialog_information_title), error.getMessage(), getString(R.string.common_ok), null, null, null);
				}
			}
			else
			{
				String errorMessage = getString(R.string.common_failure_connection_unavailable);
				Toast.makeText(this, errorMessage , Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Any failed async operation hides the loading state and shows the generic failure toast,
	 * whatever its name.
	 */
	@Override
	public void onAsyncError(int requestId, String operationName)
	{

		hideLoading();
		String errorMessage = getString(R.string.common_failure);
		Toast.makeText(this, errorMessage , Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		// The add button is the only view that showContent registers with this listener.
		if (R.id.button_add == id)
		{
			onAddButtonClicked();
		}
	}

	/**
	 * Checks in order: prescription editing, starting a free workout, no session, then a session.
	 * With a prescription that has 4 exercises, the new one is sent with order 5.
	 */
	private void onAddButtonClicked()
	{

		showLoading();

		if (request.isEditingPrescription())
		{
			sendAddRequestWithNames(request.getPrescribedWorkoutId(), request.getSelectedPhysicalActivityId(), request.getPrescribedWorkoutSessionExercisesCount() + 1);
		}
		else if (request.isStartingFreeWorkout())
		{
			AnalyticsHelper.trackAddedToPlan(getApplicationContext(), facilityId);
			// Paths that send no request hide the loading state at once.
			hideLoading();
		}
		else if (session == null)
		{
			if (suggestion == null)
			{
				AnalyticsHelper.trackAddedToPlan(getApplicationContext(), facilityId);
				hideLoading();
			}
			else
			{
				// The suggestion dialog's answer comes back through onTagCompleted or onTagError
				// under this tag.
				showTitledDialog(
					"dialog_add_to_suggested",
					getString(R.string.dialog_information_title),
					getString(R.string.addexe_where_to_add),
					getString(R.string.dialog_yes_button),
					getString(R.string.common_no), null, null);
			}
		}
		else
		{
			addToPlan();
		}
	}

	@Override
	public void onTagCompleted(String tag, Bundle result)
	{

		if ("dialog_add_to_prescribed".equals(tag))
		{
			// Adds to the session's workout with no selected activity id, and orders the exercise
			// after the session's current steps, e.g. 3 steps gives order 4.
			sendAddRequestWithNames(session.getWorkoutId(), null, session.getSteps().size() + 1);
		}
		else if ("dialog_add_to_suggested".equals(tag))
		{
			// Uses the suggestion kept by the loader, which only the no-session path in
			// onAddButtonClicked can reach.
			SuggestionRequests.addSuggestion(presenter, suggestion.getId(), facilityId);
		}
	}

	/**
	 * The order value becomes the set number of the built request.
	 */
	private void sendAddRequestWithNames(String prescribedWorkoutId, String selectedPhysicalActivityId, int order)
	{

		PlanNameRequests.addWorkoutSessionPhysicalActivity(
			presenter,
			facilityId,
			prescribedWorkoutId,
			selectedPhysicalActivityId,
			buildAddRequest(order));
	}

	/**
	 * Needs physicalActivity, steps and properties to be loaded, since it reads all of them; its
	 * only input is the set number or order.
	 */
	private AddRequest buildAddRequest(int setNumber)
	{

		AddRequestBuilder builder = new AddRequestBuilder()
				.setSteps(ExerciseHelpers.RequestMapper.mapSteps(steps))
				.setProperties(ExerciseHelpers.RequestMapper.mapProperties(properties))
				.setPhysicalActivityId(physicalActivity.getPhysicalActivityId())
				.setPlanId(physicalActivity.getDetails().getPlanId());

		// The date comes from the fetched activity, not from the session.
		return new AddRequest()
				.setNextSetNumber(setNumber)
				.setDate(physicalActivity.getDate())
				.setBuilder(builder);
	}

	/**
	 * The add button is wired and shown only once content exists, so no add can start before the
	 * activity is loaded.
	 */
	private void showContent()
	{
		View addButton = findViewById(R.id.button_add);
		addButton.setOnClickListener(this);
		addButton.setVisibility(View.VISIBLE);

		adapter.setData(physicalActivity, constraints, properties, steps);
	}

	/**
	 * Passes the params as Gson JSON and starts the screen for a result with request code 13.
	 */
	public static void launch(Activity activity, AddExerciseActivity.RequestParams params)
	{

		final Intent intent = new Intent(activity, NewExerciseActivity.class);
		intent.putExtra("args_request_params", new Gson().toJson(params));
		activity.startActivityForResult(intent, 13);
	}
}
