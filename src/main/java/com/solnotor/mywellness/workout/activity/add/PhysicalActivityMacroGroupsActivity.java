/*
 * Lists four strength options for the body part it receives: one leads to the strength equipment
 * screen, and three start a search for a macro group. The value of each list item chooses the path
 * in onCategoryClicked. Screens are started with request code 13, and when one returns result 12
 * this screen passes it up and finishes.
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
import com.solnotor.mywellness.sdk.android.common.model.EquipmentMacroGroupTypes;
import com.solnotor.mywellness.sdk.android.training.model.BodyPartTypes;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityMacroGroupTypes;

import java.util.ArrayList;

public class PhysicalActivityMacroGroupsActivity extends BaseActivity implements BodyPartAdapter.BodyPartSelectionListener
{
    /**
     * Stays null when the "body_part" extra is absent, and is passed on as is to the next screen.
     */
    private BodyPartTypes bodyPart;

    private BodyPartAdapter adapter;
    private RecyclerView recyclerView;

    private AddExerciseActivity.RequestParams requestParams;


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_physical_activity_macro_groups );

        String bp = getIntent().getStringExtra( "body_part" );
        if ( bp != null )
        {
            bodyPart = BodyPartTypes.valueOf( bp );
        }
        // JSON request params, passed unchanged to the next screen.
        requestParams = new Gson().fromJson( getIntent().getStringExtra( "args_request_params" ), AddExerciseActivity.RequestParams.class );

        ArrayList<BodyPartAdapter.BodyPart> items = new ArrayList<>( 4 );

        // A null value marks the equipment entry; onCategoryClicked checks for null to tell it
        // apart from the macro-group entries.
        items.add( new BodyPartAdapter.BodyPart( R.drawable.img_physical_activities_key_strength, R.string.addexe_strength_equipment, null ) );
        // Values are enum constant names, so onCategoryClicked can turn them back with valueOf.
        items.add( new BodyPartAdapter.BodyPart( R.drawable.img_physical_activities_key_bodyweight, R.string.addexe_strength_bodyweight, PhysicalActivityMacroGroupTypes.BodyWeight.toString() ) );
        items.add( new BodyPartAdapter.BodyPart( R.drawable.img_physical_activities_key_freeweights, R.string.addexe_strength_freeweight, PhysicalActivityMacroGroupTypes.FreeWeights.toString() ) );
        items.add( new BodyPartAdapter.BodyPart( R.drawable.img_physical_activities_key_accessories, R.string.addexe_strength_accessories, PhysicalActivityMacroGroupTypes.Accessories.toString() ) );

        this.recyclerView = (RecyclerView) findViewById( R.id.list );
        this.recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        this.adapter = new BodyPartAdapter( items, this );
        this.recyclerView.setAdapter( adapter );

        Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar );
        setupToolbarDefaultTint( toolbar, true, true, true );
        getSupportActionBar().setTitle( R.string.addexe_title );

        // No load happens on this screen, so the loading indicator is hidden right away.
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
        if ( null == item.getValue() )
        {
            // Strength equipment for the current body part is listed instead of a macro-group
            // search.
            EquipmentsByTypeActivity.start( this, requestParams, EquipmentMacroGroupTypes.Strength, bodyPart );
        }
        else
        {
            PhysicalActivityItemsListActivity.startFromBodyPart( this, requestParams, bodyPart, PhysicalActivityMacroGroupTypes.valueOf( item.getValue() ) );
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        if ( 13 == requestCode )
        {
            // Result 12 from a child goes to this screen's caller and closes this screen, so the
            // chain of add screens unwinds.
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

    public static void startMacroGroups( Activity parent, AddExerciseActivity.RequestParams params, BodyPartAdapter.BodyPart category )
    {
        Intent in = new Intent( parent, PhysicalActivityMacroGroupsActivity.class );
        in.putExtra( "args_request_params", new Gson().toJson( params ) );
        // The category value must be a BodyPartTypes constant name or valueOf throws
        // IllegalArgumentException; onCreate parses it back the same way.
        in.putExtra( "body_part", BodyPartTypes.valueOf( category.getValue() ).toString() );
        parent.startActivityForResult( in, 13 );
    }
}
