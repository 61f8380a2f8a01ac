/*
 * Shows the device's calendars in a list grouped under owner headers and lets the user pick at
 * most one, storing the choice through DeviceCalendarUtils. On view creation the fragment builds
 * the adapter, restores the stored selection, then loads calendars on the IO dispatcher and hands
 * the flattened header-and-calendar list to the adapter on the main thread. A tap on a row's check
 * icon goes from the view holder to the fragment's click listener. That listener stores or clears
 * the selection, updates the adapter's selectedId, which rebinds every row, and reports the new
 * choice or null through onItemSelected. The adapter tells rows apart by item type: String items
 * are owner headers, all others are calendars.
 */
package com.solnotor.mywellness.v2.features.device.calendar

import app.binding.DeviceCalendarBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils.CalendarSelection
import app.dialog.ErrorDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import decoration.RecyclerSpacingDecoration
import units.DensityUtils

class DeviceCalendarFragment : ErrorDialogFragment() {
    private lateinit var binding: DeviceCalendarBinding
    private lateinit var deviceAdapter: DeviceCalendarAdapter
    /**
     * Receives the newly chosen calendar, or null when a tap clears the selection.
     */
    var onItemSelected: ((CalendarSelection?) -> Unit)? = null

    companion object {
        /** A new list each time: a fragment instance cannot be shown by two sheets. */
        @JvmStatic
        fun getInstance(): DeviceCalendarFragment = DeviceCalendarFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_device_calendar, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = DeviceCalendarBinding.bind(view)
        binding.deviceCalendarList.layoutManager = LinearLayoutManager(requireContext())
        deviceAdapter = DeviceCalendarAdapter(requireContext())
        binding.deviceCalendarList.adapter = deviceAdapter
        val dimen = DensityUtils.dpToPx(16)
        val spacing = RecyclerSpacingDecoration(dimen, false, false).setIncludeEdges(true)
        binding.deviceCalendarList.addItemDecoration(spacing)
        val selected = DeviceCalendarUtils.getSelectedCalendar(requireContext())
        // A negative stored value, such as -1, fails the check and leaves nothing selected;
        // otherwise the value is narrowed to Int to match the calendar ids.
        deviceAdapter.selectedId = selected.takeIf { it >= 0 }?.toInt()
        // Runs for taps on a calendar row's check icon, as wired in DeviceDataViewHolder.
        deviceAdapter.itemClickListener = { item ->
            if (item.id != this.deviceAdapter.selectedId) {
                DeviceCalendarUtils.setSelectedCalendar(requireContext(), item)
                deviceAdapter.selectedId = item.id
                this.onItemSelected?.invoke(item)
            } else {
                // Tapping the already selected calendar clears the selection
                DeviceCalendarUtils.clearSelectedCalendar(requireContext())
                this.deviceAdapter.selectedId = null
                this.onItemSelected?.invoke(null)
            }
        }
        // Reading calendars runs off the main thread; requireContext() is still called here, so
        // the fragment must be attached when this block starts.
        lifecycleScope.launch(Dispatchers.IO) {
            val deviceCalendars = DeviceCalendarUtils.getCalendars(requireContext())
            val list = mutableListOf<Any>()
            // Each owner header is followed by that owner's calendars
            deviceCalendars.groupBy { it.owner }.forEach {
                list.add(it.key)
                list.addAll(it.value.sortedBy { calendar -> calendar.name })
            }
            // The adapter's list and its notify call must change on the main thread.
            withContext(Dispatchers.Main) {
                deviceAdapter.items = list
                deviceAdapter.notifyDataSetChanged()
            }
        }
    }

    private class DeviceCalendarAdapter(context: Context) : RecyclerView.Adapter<DeviceCalendarAdapter.DeviceCalendarViewHolder<Any>>() {
        private val layoutInflater = LayoutInflater.from(context)
        var itemClickListener: ((CalendarSelection) -> Unit)? = null
        var items = listOf<Any>()
        /**
         * Every assignment rebinds all rows, so each row's check icon follows the current
         * selection.
         */
        var selectedId: Int? = null
            set(value) {
                field = value
                this.notifyDataSetChanged()
            }

        override fun onBindViewHolder(
            holder: DeviceCalendarViewHolder<Any>,
            position: Int
        ) {
            holder.bind(items[position])
        }

        /**
         * Each holder is typed by its own data, so the cast is unchecked; getItemViewType makes
         * sure String items reach OwnerViewHolder and all other items are bound as
         * CalendarSelection.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DeviceCalendarViewHolder<Any> {
            return when (viewType) {
                VIEW_TYPE_OWNER -> OwnerViewHolder(layoutInflater, parent)
                else -> DeviceDataViewHolder(layoutInflater, parent, itemClickListener)
            } as DeviceCalendarViewHolder<Any>
        }

        override fun getItemCount(): Int = this.items.size

        override fun getItemViewType(
            position: Int
        ): Int {
            return if (items[position] is String) VIEW_TYPE_OWNER else VIEW_TYPE_DATA
        }

        abstract class DeviceCalendarViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
            abstract fun bind(data: T)
        }

        /**
         * Inner, so bind can compare each row against the adapter's current selectedId.
         */
        private inner class DeviceDataViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            private val callback: ((CalendarSelection) -> Unit)?
        ) : DeviceCalendarViewHolder<CalendarSelection>(
            layoutInflater.inflate(R.layout.item_device_calendar_data, parent, false)
        ) {
            private val nameView: TextView = this.itemView.findViewById(R.id.name)
            private val checkBox: ImageView = this.itemView.findViewById(R.id.checkBox)

            override fun bind(data: CalendarSelection) {
                nameView.text = data.name
                // The listener is set again on every bind because holders are recycled and must
                // report the calendar they now show. The icon turns checked at once, before the
                // fragment's listener updates the selection and rebinds the rows.
                this.checkBox.setOnClickListener {
                    checkBox.setImageResource(R.drawable.ic_ico_24_actions_checkmark_circle)
                    this.callback?.invoke(data)
                }
                if (data.id != selectedId) {
                    this.checkBox.setImageResource(R.drawable.ic_ico_24_other_circle_outlined)
                } else {
                    this.checkBox.setImageResource(R.drawable.ic_ico_24_actions_checkmark_circle)
                }
            }
        }


        private class OwnerViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ) : DeviceCalendarViewHolder<String>(
            layoutInflater.inflate(R.layout.item_device_calendar_owner, parent, false)
        ) {
            private val ownerView: TextView = this.itemView.findViewById(R.id.owner)

            override fun bind(data: String) {
                ownerView.text = data
            }
        }


        /**
         * Owner headers use view type 0 and calendar rows use view type 1; getItemViewType and
         * onCreateViewHolder must agree on these values.
         */
        companion object {
            @JvmStatic
            private val VIEW_TYPE_DATA: Int = 1

            @JvmStatic
            private val VIEW_TYPE_OWNER: Int = 0
        }
    }
}
