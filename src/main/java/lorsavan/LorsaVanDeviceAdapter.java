/*
 * Backs a RecyclerView of found Bluetooth devices, each shown with a signal value, and lets the
 * user pick one. addDevice appends each address only once. onBindViewHolder shows a check icon on
 * the row whose address matches the selected one. A row click reports the device to the listener,
 * records it as selected and redraws every row.
 */
package lorsavan;

import app.binding.ListitemLorsaVanDeviceBinding;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.ArrayList;
import java.util.List;

import android.util.Pair;

public class LorsaVanDeviceAdapter extends RecyclerView.Adapter<LorsaVanDeviceAdapter.DeviceViewHolder> {

    private Context context;
    private OnDeviceSelectedListener listener;
    /**
     * Each device is paired with the signal it had when it was first added, kept in insertion
     * order.
     */
    private List<Pair<BluetoothDevice, Integer>> devices;
    /**
     * Address of the picked device; it stays null until a row is clicked, so until then no row
     * shows the check icon.
     */
    private String selectedAddress;

    static class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LorsaVanDeviceAdapter adapter;
        ListitemLorsaVanDeviceBinding binding;

        public DeviceViewHolder(ListitemLorsaVanDeviceBinding itemBinding, LorsaVanDeviceAdapter adapter) {
            super(itemBinding.getRoot());
            this.adapter = adapter;
            this.itemView.setOnClickListener(this);
            this.binding = itemBinding;
        }

        @Override
        public void onClick(View v) {
            // Only a click on a view with id item is handled; the device comes from the tag set in
            // onBindViewHolder.
            switch (v.getId()) {
                case R.id.item:
                    BluetoothDevice device = (BluetoothDevice) v.getTag();
                    // The listener is called before selectedAddress changes.
                    adapter.listener.onDeviceSelected(device);
                    adapter.selectedAddress = device.getAddress();
                    // Rebinds every row so the previously selected row loses its icon; this row's
                    // icon is then shown and faded in.
                    adapter.notifyDataSetChanged();
                    binding.checkIcon.setVisibility(View.VISIBLE);
                    binding.checkIcon.animate().alpha(1.0f).start();
                    break;
            }
        }
    }

    public LorsaVanDeviceAdapter(Context context, OnDeviceSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.devices = new ArrayList<>();
    }

    public void addDevice(BluetoothDevice device, int signal) {
        for (Pair<BluetoothDevice, Integer> each : devices) {
            // A listed address returns early, so a repeat sighting keeps the first signal value.
            if (each.first.getAddress().equals(device.getAddress()))
                return;
        }
        this.devices.add(new Pair<>(device, signal));
        notifyItemInserted(devices.size() - 1);
    }

    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        BluetoothDevice device = devices.get(position).first;
        holder.binding.setSignal(devices.get(position).second);
        holder.binding.setDevice(device);
        // The tag carries the device to onClick.
        holder.itemView.setTag(device);
        boolean selected = device.getAddress().equals(selectedAddress);
        // INVISIBLE keeps the icon's space in the row layout.
        holder.binding.checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // Selected rows get full alpha, the same end value the click animation reaches.
        if (selected)
            holder.binding.checkIcon.setAlpha(1.0f);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ListitemLorsaVanDeviceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.listitem_hr_sensor_device, parent, false);
        return new DeviceViewHolder(binding, this);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }


    public interface OnDeviceSelectedListener {
        void onDeviceSelected(BluetoothDevice device);
    }
}
