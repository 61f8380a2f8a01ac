/*
 * Binds a found device's name and a signal number into a list row. The public constructor first
 * walks the layout with mapBindings into a four-slot array, and the private constructor keeps
 * slots 1 to 3 as the icon, name and signal views. Each setter marks its own bit, and the bind
 * pass writes both texts.
 */
package app.binding;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding for listitem_hr_sensor_device: a found sensor's name and signal; views tagged binding_1..3. */
public class ListitemLorsaVanDeviceBinding extends ViewDataBinding {
    public final ImageView checkIcon;
    public final TextView nameView;
    public final TextView signalView;
    protected BluetoothDevice mDevice;
    protected int mSignal;
    private long mDirtyFlags = -1L;

    public ListitemLorsaVanDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is given, so views are located only by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListitemLorsaVanDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkIcon = (ImageView) bindings[1];
        this.nameView = (TextView) bindings[2];
        this.signalView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setDevice(BluetoothDevice device) {
        this.mDevice = device;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        requestRebind();
    }

    public void setSignal(int signal) {
        this.mSignal = signal;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A null device shows no name instead of throwing.
        TextViewBindingAdapter.setText(this.nameView, mDevice != null ? mDevice.getName() : null);
        // The signal is shown in decimal, so -67 becomes the text "-67".
        TextViewBindingAdapter.setText(this.signalView, String.valueOf(mSignal));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }
}
