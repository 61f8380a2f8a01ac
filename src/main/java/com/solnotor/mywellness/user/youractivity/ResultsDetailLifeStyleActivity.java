/*
 * Shows the details of one lifestyle logbook entry, which start passes in as JSON. onCreate reads
 * the entry, creates the async helper and requests the user profile. Once a profile arrives,
 * refreshDetails binds the update time, the data source, the Move measurement in the header and
 * one row per measurement into the content container. The Facebook and Twitter buttons both run
 * the facility profile request with a different scope flag, and onAsyncResult opens a Twitter
 * share only for the Twitter scope.
 */
package com.solnotor.mywellness.user.youractivity;

import app.binding.ListitemResultsWorkoutPropertyBinding;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.home.BaseActivity;

import app.util.format.FormatUtils;

import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.core.model.FacilityProfile;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;
import com.solnotor.mywellness.v2.features.home.HomeActivity;

import api.ChallengeApi;

import resource.ResultCallback;

import java.util.List;

import app.player.PlayerLibraryInfo;

import utils.DateFormatter;
import formatting.MeasurementFormatter;

import app.json.GsonTypeToken;

import logbook.LogbookActivity;

import repository.ActivityRepository;

import app.repository.UserRepository2;

import errors.ApiError;

import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;

/**
 * Shows the details of a selected lifestyle activity result
 */
public class ResultsDetailLifeStyleActivity extends BaseActivity implements View.OnClickListener, SearchResultListener {

    protected AsyncOperationHelper presenter;

    protected LogbookActivity logbookItem;

    protected UserProfile userProfile;

    /**
     * Layout that receives the measurement rows; it is assigned at the end of onCreate.
     */
    private LinearLayout container;

    private void shareOnTwitter() {
        Intent tweetIntent = new Intent(Intent.ACTION_VIEW);
        tweetIntent.setData(Uri.parse("https://twitter.com/intent/tweet?url=" + getPublicUrl()));
        startActivity(tweetIntent);
    }



    public static void start(Context context, LogbookActivity logbookItem) {
        Intent intent = new Intent(context, ResultsDetailLifeStyleActivity.class);
        // Serialises the entry with Gson, and onCreate rebuilds it with the same Gson round trip.
        intent.putExtra("args_logbook_item", new Gson().toJson(logbookItem));
        context.startActivity(intent);
    }



    @Override
    public void onAsyncResult(int requestCode, String operationId, Bundle args, Bundle result) {
        if ("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST".equals(operationId)) {
            if (result.containsKey("result_facility_profile")) {
                FacilityProfile facilityProfile = new Gson().fromJson(result.getString("result_facility_profile"), FacilityProfile.class);
                // Only the Twitter-scope request leads to sharing; a Facebook-scope request gets
                // no action after the profile arrives.
                if (facilityProfile != null && !args.getBoolean("args_scope_facebook", false) && args.getBoolean("args_scope_twitter", false)) {
                    //we should share on twitter
                    shareOnTwitter();
                }
            } else {
                // Without a facility profile, the result carries a JSON list of ApiError under
                // errors, and that list is shown to the user.
                List<ApiError> errors = new Gson().fromJson(result.getString("errors"), new GsonTypeToken<List<ApiError>>() {
                }.getType());
                showErrors(errors);
            }
        }
    }



    @Override
    public void onAsyncError(int requestCode, String operationId) {

    }



    protected void addDetailRow(int id, String name, String value, String um) {
        ListitemResultsWorkoutPropertyBinding binding = ListitemResultsWorkoutPropertyBinding.inflate(LayoutInflater.from(this), container, false);
        binding.setLabel(name);
        binding.setValue(value);
        binding.setUnit(um);
        // Inserts at the given index instead of appending, so the row order follows the id values
        // rather than the order of the calls.
        container.addView(binding.getRoot(), id);
    }



    protected void bindDetails() {

        TextView workoutCompletedAtText = (TextView) findViewById(R.id.text_title_description);
        // date_at is a format string filled with the formatted date and time of the entry's date;
        // the last-update label and a space are put in front of it.
        String atHour = String.format(getString(R.string.date_at), DateFormatter.formatDate(logbookItem.getDate()),
                DateFormatter.formatTime(logbookItem.getDate().getTime()));
        workoutCompletedAtText.setText(getString(R.string.myactivities_last_update).concat(" ").concat(atHour));

        TextView textCalories = (TextView) findViewById(R.id.txtPropertyValue);
        TextView textDescrCalories = (TextView) findViewById(R.id.txtPropertyUm);
        TextView textSource = (TextView) findViewById(R.id.txt_source);
        // Looks up a string resource named by the entry's third-party key attribute; getIdentifier
        // returns 0 when no resource matches.
        int resId = getResources().getIdentifier((String) logbookItem.getAttributes().get("mwc_thirdparties_key"), "string", getPackageName());
        try {
            // getString(0) throws Resources.NotFoundException, so an unknown source is only logged
            // and the text keeps its layout value.
            textSource.setText(getString(resId));
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
            Log.e("MyWellnessApp", "ERROR SOurce lifestyle", ex);
        }


        // The header shows the Move measurement in the repository's measurement unit; when the
        // entry has none, both header views are hidden.
        MeasurementValue calories = FormatUtils.findPropertyByType(logbookItem.getMeasurements(), PhysicalPropertyTypes.Move);
        if (calories != null) {
            textCalories.setText(MeasurementFormatter.formatMeasurement(this, calories, ActivityRepository.getInstance(this).getMeasurementUnit()));
            textDescrCalories.setText(MeasurementFormatter.getPropertyName(this, calories.getType()));
        } else {
            textCalories.setVisibility(View.GONE);
            textDescrCalories.setVisibility(View.GONE);
        }


        // Each measurement becomes a row at its own list index, so measurements A, B, C go to
        // positions 0, 1, 2 of the container. indexOf matches by equality, so a value equal to an
        // earlier one gets that earlier index and is inserted in front of it.
        for (MeasurementValue measurementValue : logbookItem.getMeasurements()) {
            addDetailRow(logbookItem.getMeasurements().indexOf(measurementValue),
                    MeasurementFormatter.getPropertyName(this, measurementValue.getType()),
                    MeasurementFormatter.formatValue(this, measurementValue, userProfile.getUnitSystem()),
                    MeasurementFormatter.formatRange(this, measurementValue.getType(),
                            measurementValue.getValue(), measurementValue.getUnit(), userProfile.getUnitSystem()));
        }

        // The listeners are attached again on every bind, which replaces the same listener.
        findViewById(R.id.facebook_button).setOnClickListener(this);
        findViewById(R.id.twitter_button).setOnClickListener(this);
    }



    protected String getPublicUrl() {
        return String.format("%s%s%s", "http://www.fitness.example", "/public/activity/", logbookItem.getId());
    }



    protected void refreshDetails() {
        bindDetails();
    }



    /**
     * Both share buttons send the same operation and differ only in the scope flag, which
     * onAsyncResult later reads back from args.
     */
    protected void requestFacebookProfile() {
        Bundle args = new Bundle();
        args.putBoolean("args_scope_facebook", true);
        presenter.execute("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST", args);
    }

    protected void requestTwitterProfile() {
        Bundle args = new Bundle();
        args.putBoolean("args_scope_twitter", true);
        presenter.execute("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST", args);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A RESULT_OK from the screen started with code 443 closes this one as well.
        if (requestCode == 443) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onBackPressed() {
        // With the workout-results flag, back opens the home screen through HomeActivity instead
        // of returning to the previous screen.
        if (getIntent().getBooleanExtra("args_showing_workout_results", false)) {
            HomeActivity.openFendaVia(this);
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.facebook_button) {
            requestFacebookProfile();
        } else if (view.getId() == R.id.twitter_button) {
            requestTwitterProfile();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results_detail_lifestyle);

        setupToolbarDefaultTint((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(getString(R.string.myactivities_daily_movement_inline));
        logbookItem = new Gson().fromJson(getIntent().getStringExtra("args_logbook_item"), LogbookActivity.class);
        presenter = new AsyncOperationHelper(this, savedInstanceState, this);

        UserRepository2 userRepository = new UserRepository2(this, new UserStorage(this), new ChallengeApi(this, PlayerLibraryInfo.INSTANCE));
        userRepository.getUserProfile(false).observe(this, new ResultCallback<UserProfile>() {
            // An error that still carries a profile is handled like a success, so the details bind
            // from it; otherwise nothing is bound.
            @Override
            public synchronized void onError(UserProfile profile, String message) {
                if (profile != null) {
                    onSuccess(profile);
                }
            }

            @Override
            public void onSuccess(UserProfile result) {
                userProfile = result;
                refreshDetails();
            }
        });
        container = (LinearLayout) findViewById(R.id.content);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(231);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }



    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }
}
