// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ActivitySample.
package com.solnotor.mywellness.sdk.android.training.model;

/** One heart-rate sample: bpm at t seconds from the start. */
public class ActivitySample {
    private int hr, t;

    public ActivitySample hr(int hr) { this.hr = hr; return this; }
    public ActivitySample t(int t) { this.t = t; return this; }
    public int getHr() { return hr; }
    public int getT() { return t; }
}
