/*
 * Shows one logbook workout in the shared results detail screen. The item travels to the screen as
 * JSON in an intent extra, and each refresh rebuilds the details as one row per measurement. The
 * title comes from a string resource, and the profile request runs through the presenter.
 */
package com.solnotor.mywellness.user.youractivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;

import formatting.MeasurementFormatter;
import logbook.LogbookActivity;

/** A workout result of the logbook (opened from the daily logbook): its measured values, one row each. */
public class ResultsDetailWorkoutActivity extends ResultsDetailBaseActivity {

    public static Intent createIntent(Context context, LogbookActivity item) {
        return new Intent(context, ResultsDetailWorkoutActivity.class).putExtra("args_logbook_item", new Gson().toJson(item));
    }

    @Override
    protected void refreshDetails() {
        // The rows are cleared first, so repeated refreshes do not stack duplicate rows.
        binding.detailsContainer.removeAllViews();
        MeasurementSystemTypes system = userProfile.getMeasurementSystem();
        for (MeasurementValue value : logbookItem.getMeasurements()) {
            // Each row gets the property name, the value and its range, all formatted in the
            // member's measurement system.
            addDetailRow(0, MeasurementFormatter.getPropertyName(this, value.getType()),
                    MeasurementFormatter.formatValue(this, value, system),
                    MeasurementFormatter.formatRange(this, value.getType(), value.getValue(), value.getUnit(), system));
        }
    }

    @Override
    protected String getDetailTitle() {
        return getString(R.string.myactivities_workout_title);
    }

    @Override
    protected void requestFacebookProfile() {
        Bundle args = new Bundle();
        args.putBoolean("args_scope_facebook", true);
        presenter.execute("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST", args);
    }
}
