/*
 * Lets the user pick an exercise to add, through two tabs (recent and by category), and routes the
 * choice to the next screen. RequestParams arrive as a Gson JSON string in the intent and are
 * shared by the tabs and every screen launched from here. Unless a prescription is being edited, a
 * loader fetches the prescribed workout and its activity list, and onActivityResult uses them to
 * jump straight into a matching exercise. Cancellations (result 12) are passed back up so the
 * whole chain of add screens closes together.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.scan.contents.SkillmillContentsActivity;
import com.solnotor.mywellness.sdk.android.training.model.Exercise;
import com.solnotor.mywellness.sdk.android.training.model.Workout;
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionPhysicalActivitiesActivity;

import java.lang.ref.WeakReference;

import addexercise.CategoryExerciseFragment;
import addexercise.RecentExerciseFragment;
import analytics.AnalyticsHelper;
import app.home.BaseActivity;
import config.Constants;
import exercisedetail.ExerciseDetailFragment;
import exercise.ExerciseIndexFinder;
import app.workout.loader.ExerciseSearchLoader;
import app.workout.model.ActivityList;
import app.ui.extensions.ViewExtensionsKt;

public class AddExerciseActivity extends BaseActivity implements CategoryExerciseFragment.SearchListener, ExerciseDetailFragment.ExerciseDetailListener {

    /**
     * Decoded from the intent in onCreate and mutated before launching follow-up screens.
     */
    private RequestParams requestParams;
    /**
     * Held for the category fragment, which reads it through getSearchQuery.
     */
    private String searchQuery;
    private ViewPager pager;
    private AddExercisePagerAdapter pagerAdapter;
    /**
     * Set only by the loader when its result has a workout; stays null while a prescription is
     * edited, since the loader is never started then.
     */
    private Workout prescribedWorkout;
    private ActivityList sessionData;

    public static void start(Activity activity, RequestParams params) {
        Intent intent = new Intent(activity, AddExerciseActivity.class);
        String jsonParams = new Gson().toJson(params);
        intent.putExtra("args_request_params", jsonParams);
        activity.startActivity(intent);
    }

    /**
     * Request code 13 is the one this and the other add screens check to pass a cancel result
     * back.
     */
    public static void startForResult(Activity activity, RequestParams params) {
        Intent intent = new Intent(activity, AddExerciseActivity.class);
        String jsonParams = new Gson().toJson(params);
        intent.putExtra("args_request_params", jsonParams);
        activity.startActivityForResult(intent, 13);
    }

    @Override
    public void clearSearchQuery() {
        searchQuery = null;
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void onSearchQueryChanged(String searchQuery) {
        // Re-setting the same adapter makes the pager rebuild its pages, so the fragments pick up
        // the new query.
        this.searchQuery = searchQuery;
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onExerciseDetailRequested(Exercise item, int position) {
        WorkoutSessionPhysicalActivitiesActivity.startForExecution(this, position, false);
    }

    @Override
    public void onNewExerciseRequested(Exercise item) {
        // Writes into the shared params, so the next screen receives the chosen activity id.
        requestParams.setSelectedPhysicalActivityId(item.getId());
        NewExerciseActivity.launch(this, requestParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 13) {
            // Result 12 from a child means cancel: it is tracked and forwarded so this screen's
            // own caller can close as well.
            if (resultCode == 12) {
                AnalyticsHelper.trackCancel(getApplicationContext());
                setResult(12);
                finish();
            }
        } else if (requestCode == 80) {
            if (resultCode == 14) {
                setResult(12);
                finish();
            } else if (data != null) {
                if (data.hasExtra("result_equipment_id")) {
                    PhysicalActivityItemsListActivity.startFromEquipmentId(this, requestParams, data.getStringExtra("result_equipment_id"));
                } else if (data.hasExtra("result_equipment_n_attr")) {
                    int equipmentNAttribute = data.getIntExtra("result_equipment_n_attr", 0);
                    // The shortcut needs the loader to have finished; if the attribute matches an
                    // activity in the session, execution opens at that index and the list screen
                    // is skipped.
                    if (prescribedWorkout != null) {
                        int idx = ExerciseIndexFinder.findIndex(sessionData, equipmentNAttribute);
                        if (idx > -1) {
                            WorkoutSessionPhysicalActivitiesActivity.startForExecution(this, idx, false);
                            return;
                        }
                    }
                    // equipment attribute 994 opens the Skillmill contents
                    if (equipmentNAttribute == 994) {
                        SkillmillContentsActivity.start(this, false);
                    } else
                        PhysicalActivityItemsListActivity.startFromEquipmentNAttr(this, requestParams, data.getIntExtra("result_equipment_n_attr", 0));
                }
            }
        } else if (requestCode == 135) {
            // Request 135 closes this screen whatever the result.
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exercise);
        // The toolbar variant depends on whether a facility is selected, matching the tab colours
        // set below.
        setupToolbarDefaultTint(selectToolbar(Constants.hasSelectedFacility()), true, true, true);
        getSupportActionBar().setTitle(getString(R.string.addexe_title));
        requestParams = new Gson().fromJson(getIntent().getStringExtra("args_request_params"), RequestParams.class);
        pagerAdapter = new AddExercisePagerAdapter(this, getSupportFragmentManager(), requestParams);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        ViewExtensionsKt.setTabColors(tabLayout, Constants.hasSelectedFacility() ? R.color.color_facility_secondary : R.color.accent_colour);
        tabLayout.setupWithViewPager(pager);
        // When editing a prescription there is no session to match against, so no loader is
        // started.
        if (!requestParams.isEditingPrescription()) {
            getSupportLoaderManager().initLoader(43, null, loaderCallbacks);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the condition in onCreate, so only a loader that was started is destroyed.
        if (!requestParams.isEditingPrescription()) {
            getSupportLoaderManager().destroyLoader(43);
        }
    }

    private LoaderManager.LoaderCallbacks<ExerciseSearchLoader.ExerciseSearchResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<ExerciseSearchLoader.ExerciseSearchResult>() {
        @Override
        public Loader<ExerciseSearchLoader.ExerciseSearchResult> onCreateLoader(int id, Bundle args) {
            return new ExerciseSearchLoader(AddExerciseActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<ExerciseSearchLoader.ExerciseSearchResult> loader, ExerciseSearchLoader.ExerciseSearchResult data) {
            // An empty result or one without a workout keeps the previous values.
            if (data != null && data.workout != null) {
                prescribedWorkout = data.workout;
                sessionData = data.activities;
            }
        }

        @Override
        public void onLoaderReset(Loader<ExerciseSearchLoader.ExerciseSearchResult> loader) {
        }
    };


    /**
     * Two fixed pages: recent exercises at position 0, categories at 1, both built from the same
     * params.
     */
    private static class AddExercisePagerAdapter extends FragmentPagerAdapter {

        private RequestParams requestParams;
        /**
         * Held weakly so the adapter does not keep the activity alive; titles fall back to "" once
         * it is gone.
         */
        private WeakReference<Context> contextRef;

        public AddExercisePagerAdapter(Context context, FragmentManager fm, RequestParams requestParams) {
            super(fm);
            this.requestParams = requestParams;
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (contextRef.get() != null)
                return position == 0 ? contextRef.get().getString(R.string.addexe_recent) : contextRef.get().getString(R.string.addexe_category);
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? RecentExerciseFragment.newInstance(requestParams) : CategoryExerciseFragment.newInstance(requestParams);
        }
    }

    /**
     * Passed between screens as Gson JSON, so the SerializedName keys must stay stable for both
     * encoding and decoding.
     */
    public static class RequestParams {
        @SerializedName("isEditingPrescription")
        private boolean editingPrescription;
        @SerializedName("isStartingFreeWorkout")
        private boolean startingFreeWorkout;
        @SerializedName("prescribedWorkoutId")
        private String prescribedWorkoutId;
        @SerializedName("prescribedWorkoutSessionId")
        private String prescribedWorkoutSessionId;
        /**
         * No setter exists, so within this class only JSON decoding fills this count.
         */
        @SerializedName("prescribedWorkoutSessionExercisesCount")
        private int prescribedWorkoutSessionExercisesCount;
        @SerializedName("selectedPhysicalActivityId")
        private String selectedPhysicalActivityId;

        public boolean isEditingPrescription() {
            return this.editingPrescription;
        }

        public boolean isStartingFreeWorkout() {
            return this.startingFreeWorkout;
        }

        public String getPrescribedWorkoutId() {
            return this.prescribedWorkoutId;
        }

        public int getPrescribedWorkoutSessionExercisesCount() {
            return this.prescribedWorkoutSessionExercisesCount;
        }

        public String getPrescribedWorkoutSessionId() {
            return this.prescribedWorkoutSessionId;
        }

        public String getSelectedPhysicalActivityId() {
            return this.selectedPhysicalActivityId;
        }

        /**
         * Setters return this so params can be built in one chain before start is called.
         */
        public RequestParams setEditingPrescription(boolean isEditingPrescription) {
            this.editingPrescription = isEditingPrescription;
            return this;
        }

        public RequestParams setStartingFreeWorkout(boolean isStartingFreeWorkout) {
            this.startingFreeWorkout = isStartingFreeWorkout;
            return this;
        }

        public RequestParams setPrescribedWorkoutId(String prescribedWorkoutId) {
            this.prescribedWorkoutId = prescribedWorkoutId;
            return this;
        }

        public RequestParams setPrescribedWorkoutSessionId(String prescribedWorkoutSessionId) {
            this.prescribedWorkoutSessionId = prescribedWorkoutSessionId;
            return this;
        }

        public RequestParams setSelectedPhysicalActivityId(String selectedPhysicalActivityId) {
            this.selectedPhysicalActivityId = selectedPhysicalActivityId;
            return this;
        }
    }

    /**
     * The layout holds two toolbars: the one that is not chosen is hidden and the chosen one is
     * made visible.
     */
    private Toolbar selectToolbar(boolean isFacility) {
        Toolbar toolbar;
        if (isFacility) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            findViewById(R.id.toolbar_dark).setVisibility(View.GONE);
        } else {
            toolbar = (Toolbar) findViewById(R.id.toolbar_dark);
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
        toolbar.setVisibility(View.VISIBLE);
        return toolbar;
    }
}
