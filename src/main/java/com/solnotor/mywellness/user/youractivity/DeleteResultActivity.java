/*
 * Confirmation screen that either deletes one activity result or keeps it. The activity id and
 * date come from intent extras. Pressing remove sends them to the async helper as the delete
 * operation, and a positive answer finishes with RESULT_OK; the change button finishes with
 * RESULT_CANCELED. The helper follows the activity through resume, pause and state saving.
 */
package com.solnotor.mywellness.user.youractivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.home.BaseActivity;

import com.solnotor.mywellness.fijisportclub.R;

import app.ui.util.ViewUtils;

import config.Constants;

import java.util.Date;

import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;

/**
 * A dialog asking the user if he wants to delete an activity result or keep it
 */
public class DeleteResultActivity extends BaseActivity implements View.OnClickListener, SearchResultListener {


    private AsyncOperationHelper presenter;

    private String activityId;

    private Date activityDate;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_result);
        // Drops the window background so that only the layout is drawn.
        getWindow().setBackgroundDrawable(null);

        setupToolbarDefaultTint((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setHomeAsUpIndicator(ViewUtils.getTintedDrawable(this, R.drawable.ic_close_white, Constants.DEFAULT_ICON_COLOR));

        // The helper is built from savedInstanceState and written back in onSaveInstanceState, so
        // its state survives recreation of the screen.
        presenter = new AsyncOperationHelper(this, savedInstanceState, this);

        activityId = getIntent().getStringExtra("args_activity_id");
        activityDate = (Date) getIntent().getSerializableExtra("args_activity_date");

        findViewById(R.id.btn_remove).setOnClickListener(this);
        findViewById(R.id.btn_change).setOnClickListener(this);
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
    protected void onSaveInstanceState(
            Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }



    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }



    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }



    @Override
    public void onAsyncResult(int requestCode, String operationId, Bundle args, Bundle result) {
        if (operationId.equals("DeleteTrackingActivityResultOp")) {
            // Finishes only when the result bundle says the deletion was performed; a null bundle
            // or a false flag keeps the dialog open.
            if (result != null && result.getBoolean("result_performed_date")) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }



    @Override
    public void onAsyncError(int requestCode, String operationId) {

    }



    @Override
    public void onClick(View view) {
        // Keeping the result is reported as RESULT_CANCELED, so the caller can tell it apart from
        // a deletion.
        if (android.R.id.home == view.getId() || R.id.btn_change == view.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (R.id.btn_remove == view.getId()) {
            Bundle bundleRequest = new Bundle();
            // The request uses different keys from the intent extras the values were read from.
            bundleRequest.putString("args_physical_activity_id", activityId);
            bundleRequest.putSerializable("args_date", activityDate);
            presenter.execute("DeleteTrackingActivityResultOp", bundleRequest);
        }
    }
}
