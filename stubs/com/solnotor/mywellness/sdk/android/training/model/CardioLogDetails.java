// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.CardioLogDetails:
// a performed cardio exercise's log: the lap data (as a DataSource), its charted properties and heart
// rates, and the recording the heart-rate chart draws.
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.ArrayList;
import java.util.List;

public class CardioLogDetails extends DataSource {
    private Data data = new Data();
    private CardioLogPhysicalActivity cardioLog = new CardioLogPhysicalActivity();

    public Data getData() { return data; }

    /** The recording (intervals, heart-rate samples, zones) of the heart-rate chart. */
    public CardioLogPhysicalActivity getCardioLog() { return cardioLog; }

    public static class Data {
        private List<ChartItem> items = new ArrayList<>();
        private List<ActivitySample> heartRates = new ArrayList<>();

        public List<ChartItem> getItems() { return items; }
        public List<ActivitySample> getHeartRates() { return heartRates; }
    }
}
