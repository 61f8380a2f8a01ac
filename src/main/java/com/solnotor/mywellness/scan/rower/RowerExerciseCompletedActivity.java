/*
 * Shows a completion screen after the rower app returns; its one button simply closes it.
 * RowerLinkActivity opens it whatever result that app sends back.
 */
package com.solnotor.mywellness.scan.rower;

import app.home.BaseActivity;

import android.os.Bundle;
import android.view.View;

import com.solnotor.mywellness.fijisportclub.R;

public class RowerExerciseCompletedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rower_app_done);
        findViewById(R.id.button_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
