// Stand-in for the Samsung Health data SDK pending result: delivers its value to the listener once it is set.
package com.samsung.android.sdk.healthdata;

public class HealthResultHolder<T> {
    public interface ResultListener<T> { void onResult(T result); }

    private T result;
    private ResultListener<T> listener;

    void set(T value) {
        result = value;
        if (listener != null) listener.onResult(value);
    }

    public void setResultListener(ResultListener<T> listener) {
        this.listener = listener;
        if (result != null) listener.onResult(result);
    }
}
