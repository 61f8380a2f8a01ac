/*
 * Shows a paged list of physical activities found by one of four searches, chosen by the integer
 * "source_filter" extra, and sends a tapped exercise either to a detail fragment or to the
 * new-exercise screen. The static start methods write the filter, its parameter and the JSON
 * request params into the intent, and onCreate reads them back. onCreate also wires an
 * endless-scroll listener, starts the loader and requests the first page. loadItems sends a paging
 * window to the async helper, and onAsyncResult appends the results. The loader fills facility and
 * selectedExercises, which openExercise checks, and result code 12 from child screens is passed up
 * and closes this one.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ExerciseListAdapter;
import errors.ApiError;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import app.home.BaseActivity;
import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.EquipmentTypes;
import com.solnotor.mywellness.sdk.android.training.model.BodyPartTypes;
import com.solnotor.mywellness.sdk.android.training.model.Exercise;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityMacroGroupTypes;
import com.solnotor.mywellness.sdk.android.training.model.Workout;
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionPhysicalActivitiesActivity;
import config.Constants;
import app.workout.model.ActivityList;
import exercisedetail.ExerciseDetailFragment;
import app.ui.exercise.ExerciseHelpers;
import app.workout.loader.ExerciseSearchLoader;
import app.json.GsonTypeToken;
import training.PhysicalActivitySearch;

import java.util.ArrayList;
import java.util.List;

public class PhysicalActivityItemsListActivity extends BaseActivity implements SearchResultListener, ExerciseListAdapter.ExerciseItemListener, ExerciseDetailFragment.ExerciseDetailListener
{
    private AsyncOperationHelper presenter;

    /**
     * Search kind read from the intent: 1 is by equipment type, 2 by equipment id, 4 by
     * equipmentNAttr, and any other value (3 by default) by body part and macro group.
     */
    private int sourceFilter;
    private BodyPartTypes bodyPart;
    private EquipmentTypes equipmentType;
    private PhysicalActivityMacroGroupTypes macroGroup;

    private String equipmentId;
    private int equipmentNAttr;

    private ExerciseListAdapter adapter;
    private RecyclerView recyclerView;

    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    /**
     * Starts true so the scroll listener cannot request a page before the first result arrives;
     * loadItems sets it and onAsyncResult clears it, so only one request is in flight at a time.
     */
    private boolean loading = true;

    private LinearLayoutManager layoutManager;

    private AddExerciseActivity.RequestParams requestParams;

    /**
     * Filled by the loader's result and null until then; while null, openExercise never shows the
     * detail fragment.
     */
    private Workout facility;
    private ActivityList selectedExercises;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_activity_items_list);

        // Request params arrive as JSON; this object is later updated with the chosen activity id
        // and passed on to the next screen.
        requestParams = new Gson().fromJson( getIntent().getStringExtra( "args_request_params" ), AddExerciseActivity.RequestParams.class );

        String bp = getIntent().getStringExtra("body_part");
        if ( bp != null )
        {
            // The extra is parsed with valueOf, so it must be an exact constant name; the start
            // methods write it from the enum's toString().
            bodyPart = BodyPartTypes.valueOf( bp );
        }
        equipmentId = getIntent().getStringExtra("equipment_id");
        // -1 when the extra is absent; it is only sent to the search when sourceFilter is 4.
        equipmentNAttr = getIntent().getIntExtra("equipment_n_attr", -1);
        String mg = getIntent().getStringExtra("macro_group");
        if ( mg != null )
        {
            macroGroup = PhysicalActivityMacroGroupTypes.valueOf( mg );
        }
        String et = getIntent().getStringExtra("equipment_type");
        if ( et != null )
        {
            equipmentType = EquipmentTypes.valueOf( et );
        }

        // A missing extra gives 3, which falls through to the body-part branch of loadItems.
        sourceFilter = getIntent().getIntExtra( "source_filter", 3 );

        recyclerView = (RecyclerView) findViewById(R.id.list);
        layoutManager = new LinearLayoutManager( this );
        recyclerView.setLayoutManager( layoutManager );
        adapter = new ExerciseListAdapter( this, this );
        recyclerView.setAdapter( adapter );

        recyclerView.setOnScrollListener( new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy )
            {
                // Only downward scrolls can ask for more items.
                if ( dy > 0 ) //check for scroll down
                {
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.getChildCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Loads when the last visible row reaches the end, e.g. 10 items, 6 children
                    // on screen and first visible index 4 gives 6 + 4 >= 10; the loading check
                    // stops a second request while one is pending.
                    if ( !loading && ( visibleItemCount + firstVisibleItem ) >= totalItemCount )
                    {
                        // end reached
                        loadItems();
                    }
                }
            }
        } );

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbarDefaultTint( toolbar, true, true, true );
        getSupportActionBar().setTitle( R.string.addexe_title );

        PhysicalActivitySearch.register();
        // The helper gets the saved state here and is kept in step through the pause, resume and
        // saveState calls below.
        presenter = new AsyncOperationHelper( this, savedInstanceState, this );

        // Loader id 15 must match the id destroyed in onDestroy; its result fills facility and
        // selectedExercises.
        getSupportLoaderManager().initLoader( 15, new Bundle(), loaderCallbacks );

        loadItems();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        getSupportLoaderManager().destroyLoader( 15 );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        int id = item.getItemId();
        if ( android.R.id.home == id )
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        presenter.saveState( outState );
    }

    private void loadItems()
    {
        loading = true;
        showLoading();

        Bundle args = new Bundle();

        // The window is 1-based and inclusive, 10 items at a time: with 0 items it asks for 1 to
        // 10, and with 10 items for 11 to 20.
        int nextFrom = adapter.getItemCount() + 1;
        int nextTo = adapter.getItemCount() + 10;

        String facilityId = Constants.SELECTED_FACILITY_ID;

        if ( 2 == sourceFilter )
        {
            args.putInt( "to", nextTo );
            args.putInt( "from", nextFrom );
            args.putString( "facility_id", facilityId );
            args.putString( "equipment_id", equipmentId );

            presenter.execute( "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT", args );
        }
        else if ( 4 == sourceFilter )
        {
            args.putInt( "to", nextTo );
            args.putInt( "from", nextFrom );
            args.putString( "facility_id", facilityId );
            args.putInt( "equipment_n_attr", equipmentNAttr );

            presenter.execute( "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_FOR_USER_REQUEST", args );
        }
        else if ( 1 == sourceFilter )
        {
            args.putInt( "to", nextTo );
            args.putInt( "from", nextFrom );
            args.putString( "facility_id", facilityId );
            // equipmentType is set only from the "equipment_type" extra, which
            // startFromEquipmentType writes together with filter 1.
            args.putString( "equipment_type", equipmentType.toString() );

            presenter.execute( "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_TYPE", args );
        }
        else // Filtro body part
        {
            args.putInt( "to", nextTo );
            args.putInt( "from", nextFrom );
            // bodyPart may be null, as when a stretching category searches by macro group alone,
            // while macroGroup is always dereferenced here.
            args.putString( "body_part", null == bodyPart ? null : bodyPart.toString() );
            args.putString( "macro_group", macroGroup.toString() );
            args.putString( "facility_id", facilityId );

            presenter.execute( "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_GROUP", args );
        }
    }

    private void openExercise( Exercise exercise )
    {
        // The selected id is stored before branching, so NewExerciseActivity receives it when the
        // detail fragment is not shown.
        requestParams.setSelectedPhysicalActivityId( exercise.getId() );

        if ( null != facility )
        {
            // A non-negative index means the exercise is already among the loaded activities, and
            // that index is handed to the detail fragment.
            int pai = ExerciseHelpers.ExerciseIndexHelper.indexOf( selectedExercises, exercise.getId() );
            if ( pai > -1 )
            {
                // Added over the content view and put on the back stack, so Back removes the
                // fragment and returns to the list.
                getSupportFragmentManager().beginTransaction().setTransition( FragmentTransaction.TRANSIT_FRAGMENT_OPEN ).add( android.R.id.content, ExerciseDetailFragment.newInstance( exercise, pai ) ).addToBackStack( ExerciseDetailFragment.class.getSimpleName() ).commit();
                return;
            }
        }

        NewExerciseActivity.launch( PhysicalActivityItemsListActivity.this, requestParams );
    }

    public static void startFromEquipmentId( Activity parent, AddExerciseActivity.RequestParams params, String equipmentId )
    {
        Intent in = new Intent( parent, PhysicalActivityItemsListActivity.class );

        in.putExtra( "source_filter", 2 );
        in.putExtra( "equipment_id", equipmentId );
        in.putExtra( "args_request_params", new Gson().toJson( params ) );

        // Request code 13 is the one onActivityResult checks for result 12; the other start
        // methods use it too.
        parent.startActivityForResult( in, 13 );
    }

    public static void startFromEquipmentNAttr( Activity parent, AddExerciseActivity.RequestParams params, int equipmentNAttr )
    {
        Intent in = new Intent( parent, PhysicalActivityItemsListActivity.class );

        in.putExtra( "source_filter", 4 );
        in.putExtra( "equipment_n_attr", equipmentNAttr );
        in.putExtra( "args_request_params", new Gson().toJson( params ) );

        parent.startActivityForResult( in, 13 );
    }

    public static void startFromEquipmentType( Activity parent, AddExerciseActivity.RequestParams params, EquipmentTypes equipmentType )
    {
        Intent in = new Intent( parent, PhysicalActivityItemsListActivity.class );

        in.putExtra( "source_filter", 1 );
        in.putExtra( "equipment_type", equipmentType.toString() );
        in.putExtra( "args_request_params", new Gson().toJson( params ) );

        parent.startActivityForResult( in, 13 );
    }

    /**
     * bodyPart may be null, but macroGroup is turned into a string and must not be.
     */
    public static void startFromBodyPart( Activity parent, AddExerciseActivity.RequestParams params, BodyPartTypes bodyPart, PhysicalActivityMacroGroupTypes macroGroup )
    {
        Intent in = new Intent( parent, PhysicalActivityItemsListActivity.class );

        in.putExtra( "source_filter", 3 );
        in.putExtra( "body_part", null == bodyPart ? null : bodyPart.toString() );
        in.putExtra( "macro_group", macroGroup.toString() );
        in.putExtra( "args_request_params", new Gson().toJson( params ) );

        parent.startActivityForResult( in, 13 );
    }

    @Override
    public void onExerciseSelected( Exercise exercise )
    {
        openExercise( exercise );
    }

    @Override
    public void onAsyncResult( int operationid, String resultID, Bundle args, Bundle bundle )
    {
        hideLoading();
        loading = false;

        // The result bundle holds either "items", or "errors", or neither, which is treated as a
        // connection failure.
        if ( bundle.containsKey( "items" ) )
        {
            // total_count defaults to 0 when absent.
            int totalCount = bundle.getInt( "total_count", 0 );

            ArrayList<Exercise> list = new Gson().fromJson( bundle.getString( "items" ), new GsonTypeToken<ArrayList<Exercise>>()
            {
            }.getType() );

            adapter.addItems( list );

            // Removes the scroll listener once every result is loaded, e.g. with 23 results this
            // happens after the third page brings the list to 23.
            if ( totalCount == adapter.getItemCount() )
            {
                recyclerView.setOnScrollListener( null );
            }

            // When the whole search has exactly one result, it is opened at once instead of
            // waiting for a tap.
            if ( 1 == totalCount )
            {
                //we want to open directly the exercise when requested only one.
                openExercise( list.get( 0 ) );
            }
        }
        else if ( bundle.containsKey( "errors" ) )
        {
            List<ApiError> apiErrors = new Gson().fromJson( bundle.getString( "errors" ), new GsonTypeToken<List<ApiError>>()
            {
            }.getType() );

            //show the first error
            if ( apiErrors.size() > 0 )
            {
                showTitledDialog( "dialog_search_facilities_error", getString( R.string.dialog_information_title ), apiErrors.get( 0 ).getMessage(),
                        getString( R.string.common_ok ), null, null, null );
            }
        }
        else
        {
            Toast.makeText( this, getString( R.string.common_failure_connection_unavailable ), Toast.LENGTH_SHORT ).show();
        }
    }

    @Override
    public void onAsyncError( int operationid, String resultID )
    {

    }

    @Override
    public void onExerciseDetailRequested( Exercise exercise, int pais )
    {
        // The activity index the fragment received from openExercise is passed on to the session
        // screen.
        WorkoutSessionPhysicalActivitiesActivity.startForExecution( this, pais, false );
    }

    @Override
    public void onNewExerciseRequested( Exercise exercise )
    {
        requestParams.setSelectedPhysicalActivityId( exercise.getId() );
        NewExerciseActivity.launch( PhysicalActivityItemsListActivity.this, requestParams );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // A child started with code 13 that finishes with 12 passes 12 up and closes this screen;
        // other result codes leave it open. Code 135 closes it with 12 whatever its result.
        if ( 13 == requestCode )
        {
            if ( 12 == resultCode )
            {
                setResult( 12 );
                finish();
            }
        }
        else if ( 135 == requestCode )
        {
            setResult( 12 );
            finish();
        }
        else
        {
            super.onActivityResult( requestCode, resultCode, data );
        }
    }

    /**
     * Builds an ExerciseSearchLoader and stores its workout and activity list; null data leaves
     * both fields as they were.
     */
    private LoaderManager.LoaderCallbacks<ExerciseSearchLoader.ExerciseSearchResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<ExerciseSearchLoader.ExerciseSearchResult>()
    {
        @Override
        public Loader<ExerciseSearchLoader.ExerciseSearchResult> onCreateLoader( int id, Bundle args )
        {
            return new ExerciseSearchLoader( PhysicalActivityItemsListActivity.this );
        }

        @Override
        public void onLoadFinished( Loader<ExerciseSearchLoader.ExerciseSearchResult> loader, ExerciseSearchLoader.ExerciseSearchResult data )
        {
            if ( null != data )
            {
                facility = data.workout;
                selectedExercises = data.activities;
            }
        }

        @Override
        public void onLoaderReset( Loader<ExerciseSearchLoader.ExerciseSearchResult> loader )
        {

        }
    };
}
