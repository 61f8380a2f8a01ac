/*
 * Builds a code-entry screen in code, a text field above an OK button, and turns the trimmed code
 * into an explicit intent for the join screen, named by its class string in joinIntent. The
 * caller's "args_from_my_facilities" flag decides whether this screen stays in the back stack
 * after launching it.
 */
package com.mywellness.facilitycode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.fijisportclub.R

/** Entry of a facility code; the code opens the join screen of that facility. */
class FacilityCodeActivity : AppCompatActivity() {
    lateinit var codeField: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        codeField = EditText(this)
        val next = Button(this).apply { setText(android.R.string.ok); setOnClickListener { join() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(codeField)
            addView(next)
        })
    }

    private fun join() {
        val code = codeField.text.toString().trim()
        // Empty or whitespace-only input marks the field as required and launches nothing.
        if (code.isEmpty()) {
            codeField.error = getString(R.string.common_required)
            return
        }
        startActivity(joinIntent(this, code))
        // When opened from the facility list, this screen stays beneath the join screen so back
        // returns to the code entry; otherwise it finishes.
        if (!intent.getBooleanExtra("args_from_my_facilities", false)) finish()
    }

    companion object {
        /**
         * Java callers also get start(activity), which passes false.
         */
        @JvmStatic @JvmOverloads
        fun start(activity: Activity, fromMyFacilities: Boolean = false) =
            activity.startActivity(Intent(activity, FacilityCodeActivity::class.java).putExtra("args_from_my_facilities", fromMyFacilities))
    }
}

/** The join screen of [facilityId] (JoinFacilityActivity reads the id from "facilityId"). */
fun joinIntent(context: Context, facilityId: String): Intent =
    Intent().setClassName(context, "com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity").putExtra("facilityId", facilityId)
