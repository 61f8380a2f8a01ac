// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.CardioLogPhysicalActivity.
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.ArrayList;
import java.util.List;

/** A cardio session's recording: intervals (cumulative end time, s), heart-rate samples and zones. */
public class CardioLogPhysicalActivity {
    private Data data = new Data();

    public Data getData() { return data; }

    public static class Data {
        private List<Interval> intervals = new ArrayList<>();
        private List<ActivitySample> heartRateSamples = new ArrayList<>();
        private List<HeartRateZone> zones = new ArrayList<>();

        public List<Interval> getIntervals() { return intervals; }
        public List<ActivitySample> getHeartRateSamples() { return heartRateSamples; }
        public List<HeartRateZone> getZones() { return zones; }
    }

    public static class Interval {
        private int duration;
        public int getDuration() { return duration; }
    }
}
