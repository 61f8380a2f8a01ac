// Stand-in for androidx.databinding.BaseObservable: an Observable that notifies its property callbacks.
package androidx.databinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseObservable implements Observable {
    private final List<OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Unlike the library's registry, a callback added twice is notified twice.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) { callbacks.add(callback); }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) { callbacks.remove(callback); }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : callbacks) callback.onPropertyChanged(this, fieldId);
    }
}
