// Stand-in for the maker's BLE body-composition scale service com.solnotor.sdk.btlescale.BleScaleManager. There is no
// radio here: a reading is what stepOn puts on the scale (a test or the start script), given as the scale works it out
// (weight in kg; fat and skeletal muscle mass in %, BMR in kcal; 0 when the scale could not measure it). The measurement
// started with the member's height, age and gender gets the live weight, then the reading with the BMI from the height.
package com.solnotor.sdk.btlescale;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BleScaleManager {
    public interface Listener {
        void onWeightChanged(double weight);

        void onMeasurementCompleted(double weight, double bmi, double fatMassPercentage, double skeletalMuscleMassPercentage, double bmr);
    }

    private static BleScaleManager instance;
    private static double[] pending;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Listener listener;
    private double heightCm;

    public static synchronized BleScaleManager getInstance() {
        if (instance == null) instance = new BleScaleManager();
        return instance;
    }

    /** A member steps on the scale: the reading goes to the running measurement, or waits for the next one. */
    public static synchronized void stepOn(double weight, double fatMassPercentage, double skeletalMuscleMassPercentage, double bmr) {
        pending = new double[]{weight, fatMassPercentage, skeletalMuscleMassPercentage, bmr};
        getInstance().deliver();
    }

    public synchronized void startMeasurement(Context context, double heightCm, int age, boolean male, Listener listener) {
        this.heightCm = heightCm;
        this.listener = listener;
        deliver();
    }

    public synchronized void stopMeasurement() {
        listener = null;
    }

    private synchronized void deliver() {
        if (listener == null || pending == null) return;
        final Listener l = listener;
        final double[] r = pending;
        final double h = heightCm / 100;
        pending = null;
        listener = null;
        main.post(() -> {
            l.onWeightChanged(r[0]);
            l.onMeasurementCompleted(r[0], h > 0 ? r[0] / (h * h) : 0, r[1], r[2], r[3]);
        });
    }
}
