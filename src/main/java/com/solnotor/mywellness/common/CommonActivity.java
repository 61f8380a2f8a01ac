/*
 * Hosts one of three settings screens in a single activity, chosen by an int extra that newIntent
 * puts into the launching Intent. onCreate inflates a shared layout, sets up the toolbar, reads
 * the extra and calls the matching show method. That method sets the action bar title and replaces
 * the container with the screen's fragment. Any other value, including a missing extra read as 0,
 * finishes the activity at once. Only the device calendar screen reports back, by setting
 * RESULT_OK through a callback handed to its fragment.
 */
package com.solnotor.mywellness.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.home.BaseActivity;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarFragment;
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils;

import app.ui.settings.MusicConnectFragment;
import app.ui.settings.OutdoorTrackingFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public class CommonActivity extends BaseActivity {
    /**
     * Screen selectors for the type extra; 0 is not among them, so an absent extra falls to the
     * default branch and finishes the activity.
     */
    public final static int MUSIC = 1;
    public static final int OUTDOOR = 2;
    public static final int DEVICE_CALENDAR = 3;
    private final static String ARG_TYPE = "type";

    /**
     * Only MUSIC, OUTDOOR and DEVICE_CALENDAR open a screen; any other type makes onCreate call
     * finish() immediately.
     */
    public static Intent newIntent(int type, Context context) {
        return new Intent(context, CommonActivity.class).
                putExtra(ARG_TYPE, type);
    }

    /**
     * Invoked by the calendar fragment when a calendar is picked; it only sets RESULT_OK and
     * leaves the activity open, and it returns Unit.INSTANCE because the callback type is Kotlin's
     * Function1.
     */
    private Unit onDeviceCalendarSelected(DeviceCalendarUtils.CalendarSelection id) {

        setResult(Activity.RESULT_OK);
        return Unit.INSTANCE;
    }

    private void showDeviceCalendar() {


        // The method reference is adapted to a Kotlin Function1 so the fragment can invoke it
        // directly.
        Function1<DeviceCalendarUtils.CalendarSelection, Unit> callback = this::onDeviceCalendarSelected;
        DeviceCalendarFragment fragment =  DeviceCalendarFragment.getInstance();
        // The callback is attached to this new instance before the transaction is committed.
        fragment.setOnItemSelected(callback);
        getSupportActionBar().setTitle(R.string.device_calendar_title);
        // replace runs on every onCreate, including after recreation, so any fragment restored
        // into the container is swapped for a fresh one with the callback attached.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container,fragment).
                commit();
    }

    private void showOutdoor() {
        getSupportActionBar().setTitle(R.string.menu_outdoor);
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, OutdoorTrackingFragment.newInstance()).
                commit();
    }

    private void showMusic() {
        getSupportActionBar().setTitle(R.string.unity_music_text);
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, MusicConnectFragment.newInstance()).
                commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // The toolbar is set up before the switch; each show method then writes its title through
        // getSupportActionBar().
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbarDefaultTint(toolbar, true, true, true);

        // Yields 0 when the extra is absent, which matches no case.
        int type = getIntent().getIntExtra(ARG_TYPE, 0);

        switch (type) {
            case MUSIC:
                showMusic();
                break;
            case OUTDOOR:
                showOutdoor();
                break;
            case DEVICE_CALENDAR:
                showDeviceCalendar();
                break;
            default:
                finish();
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
