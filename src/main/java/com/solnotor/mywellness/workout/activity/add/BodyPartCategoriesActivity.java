/*
 * Lists three body-part categories for adding a strength exercise and opens the macro-group screen
 * for the one tapped. The request params arrive as Gson JSON, are decoded once and are passed on
 * unchanged with the chosen body part. Result code 12 from the child screen is forwarded, so a
 * cancel closes this screen too.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.BodyPartTypes;

import java.util.ArrayList;

import adapters.BodyPartAdapter;
import app.home.BaseActivity;

public class BodyPartCategoriesActivity extends BaseActivity implements BodyPartAdapter.BodyPartSelectionListener {

    private RecyclerView recyclerView;
    private BodyPartAdapter adapter;
    private AddExerciseActivity.RequestParams requestParams;

    public static void start(Activity activity, AddExerciseActivity.RequestParams params) {
        Intent intent = new Intent(activity, BodyPartCategoriesActivity.class);
        String jsonParams = new Gson().toJson(params);
        intent.putExtra("args_request_params", jsonParams);
        // Request code 13 matches the code checked in onActivityResult, here and in the caller.
        activity.startActivityForResult(intent, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 13) {
            // Passes the cancel result up the chain and closes this step.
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
        setContentView(R.layout.activity_body_part_categories);
        requestParams = new Gson().fromJson(getIntent().getStringExtra("args_request_params"), AddExerciseActivity.RequestParams.class);
        // A fixed list in display order: upper body, core, lower body, each with its icon, label
        // and the BodyPartTypes name as text.
        ArrayList<BodyPartAdapter.BodyPart> items = new ArrayList<>(3);
        items.add(new BodyPartAdapter.BodyPart(2131232107, R.string.addexe_strength_upper, BodyPartTypes.UpperBody.toString()));
        items.add(new BodyPartAdapter.BodyPart(2131230912, R.string.addexe_strength_core, BodyPartTypes.Core.toString()));
        items.add(new BodyPartAdapter.BodyPart(2131231884, R.string.addexe_strength_lower, BodyPartTypes.LowerBody.toString()));
        this.recyclerView = (RecyclerView) findViewById(R.id.list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new BodyPartAdapter(items, this);
        this.recyclerView.setAdapter(this.adapter);
        setupToolbarDefaultTint((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(R.string.addexe_title);
        // Nothing loads asynchronously here, so any loading indicator is hidden at once.
        hideLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCategoryClicked(BodyPartAdapter.BodyPart item) {
        // The unchanged params go along with the chosen part, so later screens keep the same
        // workout context.
        PhysicalActivityMacroGroupsActivity.startMacroGroups(this, this.requestParams, item);
    }
}
