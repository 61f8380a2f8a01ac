/*
 * Lets the user pick one of four virtual types through four radio buttons that behave as a
 * single-choice group, and hands the choice back as an enum ordinal under the "type" extra when
 * back is pressed. createIntent passes in the starting type, and onCreate checks the matching
 * button. Each button's listener detaches every listener, unchecks the other buttons, and records
 * the pressed button in selectedButton before reattaching the listeners. onBackPressed turns
 * selectedButton into a type, and callers decode that result with parseVirtualType.
 */
package com.solnotor.mywellness.v2.features.classes.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.RadioButton
import app.binding.ActivitySelectCalendarEventVirtualFilterBinding
import app.home.BaseActivity
import app.ui.extensions.setRadioTint
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter

class SelectCalendarEventVirtualFilterActivity : BaseActivity() {

    companion object {

        /**
         * Only the ordinal travels, so the sender and parseVirtualType must agree on the enum's
         * declaration order.
         */
        fun createIntent(context: Context, type: CalendarEventFilter.VirtualType) =
            Intent(context, SelectCalendarEventVirtualFilterActivity::class.java)
                .putExtra("type", type.ordinal)

        fun parseVirtualType(intent: Intent?): CalendarEventFilter.VirtualType? {
            // A null intent and a missing extra both collapse to -1, so both yield null; any other
            // value is used directly as an index into values() and must be a valid ordinal.
            val ordinal = intent?.getIntExtra("type", -1) ?: -1
            return if (ordinal == -1) {
                null
            } else {
                CalendarEventFilter.VirtualType.values()[ordinal]
            }
        }

        /**
         * These extensions live in the companion, which sits inside the class, so they can reach
         * the private binding, selectedButton and listener methods. Listeners are cleared first
         * because setting isChecked below would otherwise fire the other handlers, and each of
         * those would overwrite selectedButton with a button it had just unchecked.
         */
        private fun SelectCalendarEventVirtualFilterActivity.onAllCheckedChanged(
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            clearListeners()
            if (isChecked) {
                binding.virtualNotVirtual.isChecked = false
                binding.virtualVirtual.isChecked = false
                binding.virtualLive.isChecked = false
            } else if (!isChecked) {
                // Unchecking the current selection re-checks it, so the group never ends up with
                // nothing selected. With listeners cleared, this re-check does not call back into
                // the handler.
                if (buttonView?.id == selectedButton?.id) {
                    binding.virtualAll.isChecked = true
                }
            }
            selectedButton = buttonView as RadioButton
            applyListeners()
        }

        /**
         * This follows the same steps as onAllCheckedChanged with virtualVirtual as the kept
         * button. For example, tapping it while All is selected unchecks All, NotVirtual and Live
         * silently, and selectedButton becomes virtualVirtual.
         */
        private fun SelectCalendarEventVirtualFilterActivity.onVirtualCheckedChanged(
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            clearListeners()
            if (isChecked) {
                binding.virtualNotVirtual.isChecked = false
                binding.virtualAll.isChecked = false
                binding.virtualLive.isChecked = false
            } else if (!isChecked) {
                if (buttonView?.id == selectedButton?.id) {
                    binding.virtualVirtual.isChecked = true
                }
            }
            selectedButton = buttonView as RadioButton
            applyListeners()
        }

        private fun SelectCalendarEventVirtualFilterActivity.onNotVirtualCheckedChanged(
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            clearListeners()
            if (isChecked) {
                binding.virtualVirtual.isChecked = false
                binding.virtualAll.isChecked = false
                binding.virtualLive.isChecked = false
            } else if (!isChecked) {
                if (buttonView?.id == selectedButton?.id) {
                    binding.virtualNotVirtual.isChecked = true
                }
            }
            selectedButton = buttonView as RadioButton
            applyListeners()
        }

        private fun SelectCalendarEventVirtualFilterActivity.onLiveCheckedChanged(
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            clearListeners()
            if (isChecked) {
                binding.virtualVirtual.isChecked = false
                binding.virtualAll.isChecked = false
                binding.virtualNotVirtual.isChecked = false
            } else if (!isChecked) {
                if (buttonView?.id == selectedButton?.id) {
                    binding.virtualLive.isChecked = true
                }
            }
            selectedButton = buttonView as RadioButton
            applyListeners()
        }
    }

    private lateinit var binding: ActivitySelectCalendarEventVirtualFilterBinding
    /**
     * This holds the button whose handler ran last, and it stays null until the first handler
     * runs; onBackPressed reads it.
     */
    private var selectedButton: RadioButton? = null

    /**
     * The listeners are kept as fields so that applyListeners can reattach the same instances
     * after each clearListeners.
     */
    private val allListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onAllCheckedChanged(buttonView, isChecked)
        }
    private val virtualListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onVirtualCheckedChanged(buttonView, isChecked)
        }
    private val notVirtualListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onNotVirtualCheckedChanged(buttonView, isChecked)
        }
    private val liveListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onLiveCheckedChanged(buttonView, isChecked)
        }

    private fun clearListeners() {
        binding.virtualAll.setOnCheckedChangeListener(null)
        binding.virtualVirtual.setOnCheckedChangeListener(null)
        binding.virtualNotVirtual.setOnCheckedChangeListener(null)
        binding.virtualLive.setOnCheckedChangeListener(null)
    }

    private fun applyListeners() {
        binding.virtualAll.setOnCheckedChangeListener(allListener)
        binding.virtualVirtual.setOnCheckedChangeListener(virtualListener)
        binding.virtualNotVirtual.setOnCheckedChangeListener(notVirtualListener)
        binding.virtualLive.setOnCheckedChangeListener(liveListener)
    }

    /**
     * Back always reports RESULT_OK and finishes without calling super. A null or unknown
     * selectedButton falls to the else branch and maps to All.
     */
    override fun onBackPressed() {
        val intent = Intent().putExtra("type", when (selectedButton?.id) {
            R.id.virtual_not_virtual -> CalendarEventFilter.VirtualType.NotVirtual
            R.id.virtual_virtual -> CalendarEventFilter.VirtualType.Virtual
            R.id.virtual_live -> CalendarEventFilter.VirtualType.Live
            else -> CalendarEventFilter.VirtualType.All
        }.ordinal)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCalendarEventVirtualFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(
            binding.toolbar,
            navigationIcon = true, showTitle = true, animateBackgroundColor = true
        )
        binding.virtualAll.setRadioTint()
        binding.virtualVirtual.setRadioTint()
        binding.virtualNotVirtual.setRadioTint()
        binding.virtualLive.setRadioTint()
        // Listeners are attached before the initial check so that the matching handler runs and
        // sets selectedButton. Without this, an untouched screen would return All instead of the
        // passed-in type.
        applyListeners()
        // A missing or -1 extra starts the screen on Virtual, not on All.
        val type = parseVirtualType(intent) ?: CalendarEventFilter.VirtualType.Virtual
        when (type) {
            CalendarEventFilter.VirtualType.All -> binding.virtualAll.isChecked = true
            CalendarEventFilter.VirtualType.NotVirtual -> binding.virtualNotVirtual.isChecked = true
            CalendarEventFilter.VirtualType.Virtual -> binding.virtualVirtual.isChecked = true
            CalendarEventFilter.VirtualType.Live -> binding.virtualLive.isChecked = true
        }
    }
}
