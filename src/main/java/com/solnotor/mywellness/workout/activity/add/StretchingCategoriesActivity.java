/*
 * Lists three stretching options: two carry fixed equipment ids and one carries a macro-group
 * name. onCategoryClicked tries to parse the value as a macro group, and starts an equipment-id
 * search if that fails or a macro-group search if it works. Screens are started with request code
 * 13, and a returned result 12 is passed up and closes this screen.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BodyPartAdapter;
import app.home.BaseActivity;
import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityMacroGroupTypes;

import java.util.ArrayList;

public class StretchingCategoriesActivity extends BaseActivity implements BodyPartAdapter.BodyPartSelectionListener
{
    private BodyPartAdapter adapter;
    private RecyclerView recyclerView;

    private AddExerciseActivity.RequestParams requestParams;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_stretching_categories );

        requestParams = new Gson().fromJson( getIntent().getStringExtra( "args_request_params" ), AddExerciseActivity.RequestParams.class );

        ArrayList<BodyPartAdapter.BodyPart> items = new ArrayList<>( 3 );

        // These first two values are not macro-group names, so onCategoryClicked treats them as
        // equipment ids.
        items.add( new BodyPartAdapter.BodyPart( R.drawable.img_physical_activities_mindandbody_flex_anterior, R.string.addexe_stretching_flexabilityanterior, "ce0db189-2a76-4f23-a7a5-2c8e3369fb12" ) );
        items.add( new BodyPartAdapter.BodyPart( R.drawable.img_physical_activities_mindandbody_flex_posterior, R.string.addexe_stretching_flexabilityposterior, "f61fc499-f3f1-4173-b502-c16eac5bb569" ) );
        // A real constant name, so this entry leads to a macro-group search with no body part.
        items.add( new BodyPartAdapter.BodyPart( R.drawable.img_physical_activities_mindandbody_freem_and_b, R.string.addexe_stretching_free, PhysicalActivityMacroGroupTypes.FreeStretching.toString() ) );


        this.recyclerView = (RecyclerView) findViewById( R.id.list );
        this.recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        this.adapter = new BodyPartAdapter( items, this );
        this.recyclerView.setAdapter( adapter );

        Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar );
        setupToolbarDefaultTint( toolbar, true, true, true );
        getSupportActionBar().setTitle( R.string.addexe_title );

        hideLoading();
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
    public void onCategoryClicked( BodyPartAdapter.BodyPart item )
    {
        // Keeps _Undefined as the result when the value cannot be parsed.
        PhysicalActivityMacroGroupTypes macroGroup = PhysicalActivityMacroGroupTypes._Undefined;

        try
        {
            // valueOf throws IllegalArgumentException for the equipment ids in the list, and the
            // catch below keeps _Undefined.
            macroGroup = PhysicalActivityMacroGroupTypes.valueOf( item.getValue() );
        }
        catch ( IllegalArgumentException e )
        {
            e.printStackTrace();
        }

        // values that are not macro groups are equipment ids
        if ( PhysicalActivityMacroGroupTypes._Undefined.equals( macroGroup ) )
        {
            // The raw value is passed as the equipment id of the search.
            PhysicalActivityItemsListActivity.startFromEquipmentId( this, requestParams, item.getValue() );
        }
        else
        {
            // No body part applies to stretching, so only the macro group filters the search.
            PhysicalActivityItemsListActivity.startFromBodyPart( this, requestParams, null, macroGroup );
        }
    }

    public static void startStretchingCategories( Activity parent, AddExerciseActivity.RequestParams params )
    {
        Intent in = new Intent( parent, StretchingCategoriesActivity.class );
        in.putExtra( "args_request_params", new Gson().toJson( params ) );
        // Request code 13 matches the check in onActivityResult below.
        parent.startActivityForResult( in, 13 );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        if ( 13 == requestCode )
        {
            // Result 12 from the item list goes to this screen's caller and closes it; any other
            // result leaves the categories on screen.
            if ( 12 == resultCode )
            {
                setResult( 12 );
                finish();
            }
        }
        else
        {
            super.onActivityResult( requestCode, resultCode, data );
        }
    }
}
