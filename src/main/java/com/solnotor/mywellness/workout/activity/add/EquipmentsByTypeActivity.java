/*
 * Shows a paged, scrolling list of equipment, filtered by an optional body part and an optional
 * equipment macro group, and lets the user pick one to see its exercises. The launching intent
 * carries both filters as enum names and the request params as JSON. onCreate decodes them, sets
 * up the adapter and a scroll listener, and requests the first page. Later pages are requested by
 * the listener when a downward scroll reaches the list's end and no request is pending.
 * onAsyncResult appends each page and drops the listener once the reported total is reached. The
 * async helper follows the activity's pause, resume and save calls.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.EquipmentsAdapter;
import errors.ApiError;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.model.EquipmentMacroGroupTypes;
import com.solnotor.mywellness.sdk.android.training.model.BodyPartTypes;
import com.solnotor.mywellness.sdk.android.training.model.Equipment;
import config.Constants;
import app.home.BaseActivity;
import app.json.GsonTypeToken;
import training.PhysicalActivitySearch;

import java.util.ArrayList;
import java.util.List;

public class EquipmentsByTypeActivity extends BaseActivity implements SearchResultListener, EquipmentsAdapter.ExerciseItemListener {
    private AddExerciseActivity.RequestParams requestParams;
    private BodyPartTypes bodyPart;
    private AsyncOperationHelper asyncOperation;
    private EquipmentsAdapter adapter;
    private EquipmentMacroGroupTypes equipmentGroup;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Starts true so that scroll events arriving before the first response cannot trigger a second
     * request.
     */
    private boolean loading = true;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    private void requestEquipments() {
        // This blocks the scroll listener from sending overlapping requests until
        // onAsyncResult clears it.
        loading = true;
        showLoading();
        Bundle params = new Bundle();

        // Pages are ten items, numbered from 1: with 0 items loaded this asks for 1 to 10, and
        // with 10 loaded it asks for 11 to 20.
        params.putInt("to", adapter.getItemCount() + 10);
        params.putInt("from", adapter.getItemCount() + 1);
        params.putString( "facility_id", Constants.SELECTED_FACILITY_ID );
        // An unset filter is stored as a null string under its key rather than left out of the
        // bundle.
        params.putString( "body_part", (bodyPart != null) ? bodyPart.toString() : null );
        params.putString( "macro_group", (equipmentGroup != null) ? equipmentGroup.toString() : null );

        asyncOperation.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENTS_BY_TYPE", params);
    }


    /**
     * onCreate reads the enum extras back with valueOf, so each toString result must equal the
     * constant's name or decoding throws.
     */
    public static void start(Activity activity, AddExerciseActivity.RequestParams requestParams, EquipmentMacroGroupTypes equipmentGroup, BodyPartTypes bodyPart) {
        Intent intent = new Intent(activity, EquipmentsByTypeActivity.class);
        intent.putExtra("equipment_group", (equipmentGroup != null) ? equipmentGroup.toString() : null);
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        intent.putExtra("body_part", (bodyPart != null) ? bodyPart.toString() : null);
        // Request code 13 is the one onActivityResult matches.
        activity.startActivityForResult(intent, 13);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 13, only result code 12 is acted on: it is passed to this screen's
        // caller and the screen closes. Other result codes are dropped without reaching super.
        if (requestCode == 13) {
            if (resultCode == 12) {
                setResult(12);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnotor.mywellness.fijisportclub.R.layout.activity_equipment_types_by_group);
        // Kept only to be forwarded unchanged when an equipment item is picked.
        requestParams = new Gson().fromJson(getIntent().getStringExtra("args_request_params"), AddExerciseActivity.RequestParams.class);
        String stringExtra = getIntent().getStringExtra("body_part");
        if (stringExtra != null) {
            bodyPart = BodyPartTypes.valueOf(stringExtra);
        }
        stringExtra = getIntent().getStringExtra("equipment_group");
        if (stringExtra != null) {
            equipmentGroup = EquipmentMacroGroupTypes.valueOf(stringExtra);
        }

        recyclerView = findViewById(com.solnotor.mywellness.fijisportclub.R.id.list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EquipmentsAdapter(new ArrayList(), this);
        recyclerView.setAdapter(adapter);

        // Fires only on downward scrolls, when the last visible position reaches the item count.
        // For example, with 10 items, first visible 4 and 6 children on screen, 4 + 6 >= 10
        // requests the next page.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    visibleItemCount = layoutManager.getChildCount();

                    if (!loading && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
                        requestEquipments();
                    }
                }
            }
        });

        setupToolbarDefaultTint(findViewById(com.solnotor.mywellness.fijisportclub.R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(com.solnotor.mywellness.fijisportclub.R.string.addexe_title);
        PhysicalActivitySearch.register();
        // Must exist before requestEquipments below, which executes through it.
        asyncOperation = new AsyncOperationHelper(this, savedInstanceState, this);
        requestEquipments();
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


    protected void onPause() {
        super.onPause();
        asyncOperation.pause();
    }

    protected void onResume() {
        super.onResume();
        asyncOperation.resume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        asyncOperation.saveState(outState);
    }

    @Override
    public void onAsyncResult(int i, String str, Bundle bundle, Bundle bundle2) {
        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENTS_BY_TYPE".equals(str)) {
            hideLoading();
            // Cleared for every response to this operation, including errors, so a later scroll to
            // the end can retry.
            loading = false;

            if (bundle2.containsKey("items")) {
                List<Equipment> equipmentsByType = new Gson().fromJson(bundle2.getString("items"), new GsonTypeToken<ArrayList<Equipment>>() {}.getType());

                adapter.addItems(equipmentsByType);
                // A missing count defaults to 0, which removes the listener at once, since the
                // item count is always at least 0.
                int total = bundle2.getInt("total_count", 0);
                if (adapter.getItemCount() >= total) {
                    // Once the listener is removed no further pages are requested for the life of
                    // this screen.
                    recyclerView.setOnScrollListener(null);
                }

            } else if (bundle2.containsKey("errors")) {

                // Only the first error's message is shown. An empty error list shows nothing.
                List<ApiError> errors = new Gson().fromJson(bundle2.getString("errors"), new GsonTypeToken<List<ApiError>>() {}.getType());
                if (errors.size() > 0) {
                    showTitledDialog("dialog_search_facilities_error",
                            getString(com.solnotor.mywellness.fijisportclub.R.string.dialog_information_title),
                            errors.get(0).getMessage(),
                            getString(com.solnotor.mywellness.fijisportclub.R.string.common_ok),
                            null, null, null);
                }
            } else  {
                // Reached when the result has neither items nor errors, which is reported as a
                // connection failure.
                Toast.makeText(this, getString(com.solnotor.mywellness.fijisportclub.R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onEquipmentSelected(Equipment equipment) {
        // The next screen gets the original request params plus the picked equipment's id. Its
        // result returns through onActivityResult above.
        PhysicalActivityItemsListActivity.startFromEquipmentId(this, requestParams, equipment.getId());
    }

    @Override
    public void onAsyncError(int i, String str) {

    }
}
