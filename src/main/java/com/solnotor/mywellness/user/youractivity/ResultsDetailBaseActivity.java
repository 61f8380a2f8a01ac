/*
 * Shared base for screens that show one logbook result. onCreate binds the common layout, decodes
 * the logbook item from a JSON extra, creates the async helper and asks the user repository for
 * the profile. Each profile delivery stores the profile and calls refreshDetails. Subclasses
 * implement refreshDetails, the detail title and the Facebook request. Clicks on the title button
 * and the tiles go to subclass hooks, and the facility profile answer arrives in onAsyncResult,
 * which can open a Twitter share for the item's public page.
 */
package com.solnotor.mywellness.user.youractivity;

import app.binding.ListitemResultsWorkoutPropertyBinding;
import app.binding.ResultDetailsBindingBase;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.hr.activity.HrZonesDetailActivity;
import com.solnotor.mywellness.sdk.android.core.model.FacilityProfile;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;
import com.solnotor.mywellness.v2.features.home.HomeActivity;

import app.home.BaseActivity;

import api.ChallengeApi;

import resource.ResultCallback;

import java.util.List;

import app.player.PlayerLibraryInfo;

import app.json.GsonTypeToken;

import logbook.LogbookActivity;

import app.repository.UserRepository2;

import errors.ApiError;

import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;

/**
 * Base screen showing the details of a logged activity result.
 */
public abstract class ResultsDetailBaseActivity extends BaseActivity implements View.OnClickListener, SearchResultListener {

    /**
     * Async helper that runs the facility profile request; it is resumed, paused and saved along
     * with the activity.
     */
    protected AsyncOperationHelper presenter;

    protected LogbookActivity logbookItem;

    /**
     * Stays null until the repository delivers a profile, and refreshDetails is only called after
     * it has been set.
     */
    protected UserProfile userProfile;

    protected ResultDetailsBindingBase binding;


    private void shareOnTwitter() {
        Intent tweetIntent = new Intent(Intent.ACTION_VIEW);
        // The item's public page URL becomes the url parameter of the tweet intent, which opens in
        // whatever app handles ACTION_VIEW.
        tweetIntent.setData(Uri.parse("https://twitter.com/intent/tweet?url=" + getPublicUrl()));
        startActivity(tweetIntent);
    }

    @Override
    public void onAsyncResult(int requestCode, String operationId, Bundle args, Bundle result) {
        // Clears the loading flag for any finished operation, not only for the facility request.
        binding.setLoading(false);
        if ("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST".equals(operationId)) {
            if (result.containsKey("result_facility_profile")) {
                FacilityProfile facilityProfile = new Gson().fromJson(result.getString("result_facility_profile"), FacilityProfile.class);
                // Shares only when the request carried the Twitter scope and not the Facebook one;
                // a request with only the Facebook scope ends here without any action.
                if (facilityProfile != null && !args.getBoolean("args_scope_facebook", false) && args.getBoolean("args_scope_twitter", false)) {
                    //we should share on twitter
                    shareOnTwitter();
                }
            } else {
                // When no profile came back, the result holds the errors as a JSON list, parsed
                // with a type token so Gson builds ApiError elements.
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
        // Each row is inflated without being attached and then appended to the details container,
        // so rows appear in the order of the calls.
        ListitemResultsWorkoutPropertyBinding bnd = ListitemResultsWorkoutPropertyBinding.inflate(LayoutInflater.from(this), binding.tileContainer, false);
        bnd.setLabel(name);
        bnd.setValue(value);
        bnd.setUnit(um);
        binding.detailsContainer.addView(bnd.getRoot());
    }



    protected String getPublicUrl() {
        // Joins the host, the path and the logbook id; an item with id 42 ends in
        // /public/activity/42.
        return String.format("%s%s%s", "http://www.fitness.example", "/public/activity/", logbookItem.getId());
    }

    protected abstract void refreshDetails();

    protected abstract String getDetailTitle();

    protected abstract void requestFacebookProfile();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A RESULT_OK from the screen started with request code 443 closes this one as well; other
        // codes and results only reach the superclass.
        if (requestCode == 443) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onBackPressed() {
        // When the screen was opened to show workout results, back opens the home screen through
        // HomeActivity instead of returning to the previous screen.
        if (getIntent().getBooleanExtra("args_showing_workout_results", false)) {
            HomeActivity.openFendaVia(this);
        } else {
            super.onBackPressed();
        }
    }

    protected boolean isShowingWorkoutResults() {
        return getIntent().getBooleanExtra("args_showing_workout_results", false);
    }

    @Override
    public void onClick(View view) {
        // The title button is matched by its binding view id and the other two by resource id; any
        // other view does nothing.
        if (view.getId() == binding.titleButton.getId()) {
            requestFacebookProfile();
        } else if (view.getId() == R.id.detail_tile){
            onDetailTileClick();
        } else if (view.getId() == R.id.hr_workout_chart_info) {
            startActivity(new Intent(this, HrZonesDetailActivity.class));
        }
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    protected void onDetailTileClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_results_detail);
        binding.setShowingWorkoutResults(isShowingWorkoutResults());
        binding.setTitle(getDetailTitle());
        binding.setClickListener(this);
        binding.setLoading(true);
        // The logbook item must be present as JSON in the extras, because the toolbar title and
        // the public URL both read from it.
        logbookItem = new Gson().fromJson(getIntent().getStringExtra("args_logbook_item"), LogbookActivity.class);
        setupToolbarDefaultTint(binding.toolbar, true, true, true);
        getSupportActionBar().setTitle(logbookItem.getTitle());
        presenter = new AsyncOperationHelper(this, savedInstanceState, this);
        UserRepository2 userRepository = new UserRepository2(this, new UserStorage(this), new ChallengeApi(this, PlayerLibraryInfo.INSTANCE));
        userRepository.getUserProfile(false).observe(this, new ResultCallback<UserProfile>() {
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
