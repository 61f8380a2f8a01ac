/*
 * Lists the user's personal records of one RecordKind. The caller passes the kind through start as
 * a string extra, and onCreate copies it into the loader args and starts a PersonalRecordsLoader.
 * The loader's result fills the adapter and clears the loading flag. A personal records sync is
 * also requested on every creation, separately from the loader.
 */
package com.solnotor.mywellness.user.personalrecords;

import app.binding.ToolbarLayoutBindingBase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.home.BaseActivity;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind;

import adapters.PersonalRecordsAdapter;

import loaders.PersonalRecordsLoader;

import sync.SyncRequests;

/**
 * The PersonalRecords page activity
 */
public class PersonalRecordsByKindActivity extends BaseActivity {

    /**
     * Id that keys this screen's loader in the LoaderManager, so initLoader finds the existing
     * loader again after recreation instead of building a new one.
     */
    private static final int LOADER_PERSONALRECORDS_LOADER = 71;

    /**
     * One key serves both the intent extra and the loader args bundle, so onCreate can copy the
     * value across unchanged.
     */
    private static final String ARGS_PERSONALRECORD_KIND = "args_personal_record_kind";

    private PersonalRecordsAdapter adapter;

    private ToolbarLayoutBindingBase binding;

    private LoaderManager.LoaderCallbacks<PersonalRecordsLoader.Result> loaderCallbacks = new LoaderManager.LoaderCallbacks<PersonalRecordsLoader.Result>() {

        @Override
        public void onLoadFinished(Loader<PersonalRecordsLoader.Result> loader, PersonalRecordsLoader.Result result) {
            // A null result leaves the loading state and the list as they are; only a real result
            // hides loading and replaces the adapter's records.
            if (result != null) {
                binding.setLoading(false);
                adapter.setRecords(result.records);
            }
        }


        @Override
        public void onLoaderReset(Loader<PersonalRecordsLoader.Result> loader) {
        }


        @Override
        public Loader<PersonalRecordsLoader.Result> onCreateLoader(int id, Bundle args) {
            // Turns the string back into the enum; this relies on start storing the kind with
            // toString, which for an enum gives the constant name that valueOf expects unless it
            // is overridden.
            RecordKind kind = RecordKind.valueOf(args.getString(ARGS_PERSONALRECORD_KIND));
            return new PersonalRecordsLoader(PersonalRecordsByKindActivity.this, kind);
        }
    };


    public static void start(Activity activity, RecordKind kind) {
        Intent intent = new Intent(activity, PersonalRecordsByKindActivity.class);
        intent.putExtra(ARGS_PERSONALRECORD_KIND, kind.toString());
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_records_by_kind);
        binding.setLoading(true);

        setupToolbarDefaultTint(binding.toolbar, true, true, true);
        getSupportActionBar().setTitle(getString(R.string.personalrecord_title));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        adapter = new PersonalRecordsAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        // Without a kind there is nothing to load, so the screen closes before any loader starts;
        // the layout and adapter are already set by then.
        if (TextUtils.isEmpty(getIntent().getStringExtra(ARGS_PERSONALRECORD_KIND))) {
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARGS_PERSONALRECORD_KIND, getIntent().getStringExtra(ARGS_PERSONALRECORD_KIND));
        getSupportLoaderManager().initLoader(LOADER_PERSONALRECORDS_LOADER, args, loaderCallbacks);

        SyncRequests.requestPersonalRecordsSync(this);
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
}
