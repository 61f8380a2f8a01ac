/*
 * Loads the equipment types of one equipment group for the selected facility and opens the
 * activity list for the type tapped. onCreate decodes the params and group from the intent and
 * starts an asynchronous GET_EQUIPMENT_TYPES operation through AsyncOperationHelper. The lifecycle
 * methods forward pause, resume and state saving to that helper. onAsyncResult receives the reply
 * as JSON strings in a Bundle and either fills the list, shows the first API error or shows a
 * connection message.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.EquipmentGroupTypes;
import com.solnotor.mywellness.sdk.android.training.model.EquipmentTypeItem;

import java.util.ArrayList;
import java.util.List;

import adapters.EquipmentTypeAdapter;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import app.home.BaseActivity;
import config.Constants;
import errors.ApiError;
import training.PhysicalActivitySearch;

public class EquipmentTypesByGroupActivity extends BaseActivity implements SearchResultListener, EquipmentTypeAdapter.EquipmentTypeSelectionListener {

    private RecyclerView recyclerView;
    private AsyncOperationHelper asyncOperationHelper;
    private EquipmentTypeAdapter adapter;
    private AddExerciseActivity.RequestParams requestParams;

    public static void start(Activity activity, AddExerciseActivity.RequestParams params, EquipmentGroupTypes equipmentGroup) {
        Intent intent = new Intent(activity, EquipmentTypesByGroupActivity.class);
        String jsonParams = new Gson().toJson(params);
        intent.putExtra("args_request_params", jsonParams);
        // The group travels as its enum name and is turned back into the constant with valueOf in
        // onCreate.
        intent.putExtra("args_equipment_group", equipmentGroup.toString());
        // Request code 13 lets a cancel result (12) come back and close this screen.
        activity.startActivityForResult(intent, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
        setContentView(R.layout.activity_equipment_types_by_group);
        this.recyclerView = (RecyclerView) findViewById(R.id.list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the adapter is filled once the operation returns.
        this.adapter = new EquipmentTypeAdapter(new ArrayList<>(), this);
        this.recyclerView.setAdapter(this.adapter);
        setupToolbarDefaultTint((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(R.string.addexe_title);
        PhysicalActivitySearch.register();
        // The helper gets the saved state, so an operation in flight can be picked up after
        // recreation.
        this.asyncOperationHelper = new AsyncOperationHelper(this, savedInstanceState, this);
        this.requestParams = new Gson().fromJson(getIntent().getStringExtra("args_request_params"), AddExerciseActivity.RequestParams.class);
        EquipmentGroupTypes equipmentGroupType = EquipmentGroupTypes.valueOf(getIntent().getStringExtra("args_equipment_group"));
        Bundle request = new Bundle();
        // The operation reads the facility and the group from these two keys.
        request.putString("facility_id", Constants.SELECTED_FACILITY_ID);
        request.putString("equipment_group", equipmentGroupType.toString());
        // The same operation name is matched in onAsyncResult to recognise the reply.
        this.asyncOperationHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENT_TYPES", request);
        // Hidden again in onAsyncResult when the reply for this operation arrives.
        showLoading();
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
        // Pause and resume are passed to the helper so results are delivered only while the screen
        // is active.
        this.asyncOperationHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.asyncOperationHelper.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the helper's state so the constructor can restore it from savedInstanceState.
        this.asyncOperationHelper.saveState(outState);
    }

    @Override
    public void onAsyncError(int port, String operationName) {
    }

    @Override
    public void onAsyncResult(int port, String operationName, Bundle requestData, Bundle responseData) {
        // Replies for other operations are ignored.
        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENT_TYPES".equals(operationName)) {
            hideLoading();
            // Three outcomes in this order: an items list fills the adapter, an errors list shows
            // a dialog with the first message, and a reply with neither key shows a connection
            // toast.
            if (responseData.containsKey("items")) {
                ArrayList<EquipmentTypeItem> items = (ArrayList) new Gson().fromJson(responseData.getString("items"), new TypeToken<ArrayList<EquipmentTypeItem>>() {
                }.getType());
                this.adapter.setItems(items);
            } else if (responseData.containsKey("errors")) {
                List<ApiError> errors = (List) new Gson().fromJson(responseData.getString("errors"), new TypeToken<List<ApiError>>() {
                }.getType());
                // An empty errors list shows nothing.
                if (errors.size() > 0) {
                    showTitledDialog("dialog_search_facilities_error", getString(R.string.dialog_information_title), errors.get(0).getMessage(), getString(R.string.common_ok), null, null, null);
                }
            } else
                Toast.makeText(this, getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEquipmentTypeSelected(EquipmentTypeItem item) {
        // Only the type id is passed on, together with the unchanged params.
        PhysicalActivityItemsListActivity.startFromEquipmentType(this, this.requestParams, item.getId());
    }
}
