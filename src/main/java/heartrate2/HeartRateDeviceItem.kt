/*
 * A FastAdapter list item for a Bluetooth heart-rate device, carrying mutable connecting and
 * connected flags. Both factory methods take the identifier from the hash of the device address,
 * so one device gets the same id in every list it appears in. bindView shows the name, a spinner
 * while connecting and an icon once connected. A change to a flag shows only after the item is
 * bound again.
 */
package heartrate2

import android.bluetooth.BluetoothDevice
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.extensions.getMainColor
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.fijisportclub.R

class HeartRateDeviceItem(val device: BluetoothDevice,
                          var connecting: Boolean = false,
                          var connected: Boolean = false) : AbstractItem<HeartRateDeviceItem, HeartRateDeviceItem.HeartRateDeviceViewHolder>() {

    companion object {

        fun create(device: BluetoothDevice,
                   connecting: Boolean,
                   conected: Boolean): HeartRateDeviceItem {
            // The identifier is the String hashCode of the address widened to Long, so it stays
            // the same for a given address.
            return HeartRateDeviceItem(device, connecting, conected).withIdentifier(device.address.hashCode().toLong())
        }

        /**
         * Every item starts with both flags false, in the order the set iterates.
         */
        fun createList(set: Set<BluetoothDevice>): List<HeartRateDeviceItem> {
            val items = mutableListOf<HeartRateDeviceItem>()
            for (device in set) {
                items.add(HeartRateDeviceItem(device).withIdentifier(device.address.hashCode().toLong()))
            }

            return items
        }
    }

    /**
     * We return the ViewHolder, defined at the class end.
     */
    override fun getViewHolder(view: View): HeartRateDeviceViewHolder {
        return HeartRateDeviceViewHolder(view)
    }

    /**
     * The unique ID for this type of item
     */
    override fun getType(): Int {
        return R.id.fastadapter_hrdevice_id
    }

    /**
     * The layout to be used for this type of item
     */
    override fun getLayoutRes(): Int {
        return R.layout.item_hrdevice
    }

    class HeartRateDeviceViewHolder(view: View) : FastAdapter.ViewHolder<HeartRateDeviceItem>(view) {

        private val nameView: TextView = view.findViewById(R.id.hr_name)
        private val progressBar: ProgressBar = view.findViewById(R.id.hr_progress_bar)
        private val connectedIcon: ImageView = view.findViewById(R.id.hr_connected_icon)

        override fun bindView(item: HeartRateDeviceItem, payloads: List<Any>) {
            // A device with a null or empty name shows an empty label.
            nameView.text = if (item.device.name.isNullOrEmpty()) "" else item.device.name

            val context = itemView.context

            // The spinner tint is set again on each bind from the context's main color.
            progressBar.indeterminateTintList = ColorStateList.valueOf(context.getMainColor())
            progressBar.visibility = if (item.connecting) View.VISIBLE else View.GONE
            connectedIcon.visibility = if (item.connected) View.VISIBLE else View.GONE
        }

        override fun unbindView(item: HeartRateDeviceItem) {
            // nothing to unbind
        }
    }
}
