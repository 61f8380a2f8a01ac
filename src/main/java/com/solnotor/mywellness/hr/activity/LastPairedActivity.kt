/*
 * Shows the saved heart-rate devices as text in the window title.
 */
package com.solnotor.mywellness.hr.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.fijisportclub.R
import hrdevice.SavedDevice

/** The heart-rate straps paired in this run, newest last. */
class LastPairedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hr_activity_last_paired)
        // Each device is one line: its name, or its address when the name is null, then the
        // address in brackets.
        title = SavedDevice.all().joinToString("\n") { "${it.name ?: it.address} (${it.address})" }
    }
}
