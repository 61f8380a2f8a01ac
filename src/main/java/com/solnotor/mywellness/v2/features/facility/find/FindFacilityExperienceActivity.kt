/*
 * Shows the facility types passed in by the caller as a tappable list and returns the chosen one.
 * createIntent stores the types as strings, and onCreate parses them back. A tap finishes with
 * RESULT_OK and the type's ordinal, which getSelectedFacilityType maps back to the enum. Back
 * presses are ignored, so an item tap is how this screen finishes itself.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.BaseActivity
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import decoration.RecyclerSpacingDecoration
import delegates.autoCleared
import app.facilities.FacilityTypeItem

class FindFacilityExperienceActivity : BaseActivity() {

    companion object {
        /**
         * Types are written with toString and read back in onCreate with valueOf, so toString must
         * return each constant's name or parsing fails.
         */
        fun createIntent(context: Context, types: List<FacilityItem.FacilityType>): Intent {
            return Intent(context, FindFacilityExperienceActivity::class.java)
                .putStringArrayListExtra(
                    "facility_types",
                    ArrayList(types.map { it.toString() })
                )
        }

        fun getSelectedFacilityType(intent: Intent?): FacilityType {
            // A null intent or a missing extra gives index 0, which is the first declared
            // FacilityType.
            val selectedFacilityTypeIndex = intent?.getIntExtra("selected_facility_type", 0) ?: 0
            return FacilityType.values()[selectedFacilityTypeIndex]
        }
    }

    private var fastAdapter: FastItemAdapter<FacilityTypeItem> by autoCleared(this)

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_facility_experience)
        setTransparentStatusBar()

        findViewById<View>(R.id.layout_toolbar).applyTopInsets()

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@FindFacilityExperienceActivity)
            // The adapter is assigned before it is attached to the list and before the click
            // listener below is set on it.
            fastAdapter = FastItemAdapter()
            this.adapter = fastAdapter
            setHasFixedSize(true)
            itemAnimator?.addDuration = 500L
            addItemDecoration(RecyclerSpacingDecoration(resources.getDimensionPixelSize(R.dimen.element_spacing_8dp), true, true))
        }
        // The ordinal is sent back and decoded by getSelectedFacilityType. Returning true reports
        // the click as handled.
        fastAdapter.withOnClickListener { view, _, item, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("selected_facility_type", item.facilityType.ordinal))
            finish()
            true
        }

        intent.getStringArrayListExtra("facility_types")?.let {
            if (it.isNotEmpty()) {
                // Both sorts order by declaration order. For example, input [C, A] for constants
                // declared A, B, C is shown as A then C. A null or empty extra leaves the adapter
                // empty.
                val facilityTypes = it.map { FacilityType.valueOf(it) }.toMutableList()
                if (facilityTypes.size > 1)
                    facilityTypes.sortWith(compareBy { it.ordinal })
                facilityTypes.sort()
                FastAdapterDiffUtil.set(fastAdapter, FacilityTypeItem.createList(facilityTypes))
            }
        }
    }

    /**
     * Moves the status bar inset into this view's top margin, so the toolbar clears the
     * transparent status bar. The insets are then consumed. The view's layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    private fun View.applyTopInsets() =
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
            return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        }
}
