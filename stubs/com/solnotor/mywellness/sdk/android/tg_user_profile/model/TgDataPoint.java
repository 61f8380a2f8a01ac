// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint: one period
// (day, week or month, starting at date) of a results chart: its total and the trend (average of it and the 6 before).
package com.solnotor.mywellness.sdk.android.tg_user_profile.model;

import java.util.Date;

public class TgDataPoint {
    private Date date;
    private float value;
    private float trendValue;

    public Date getDate() { return date; }
    public float getValue() { return value; }
    public float getTrendValue() { return trendValue; }
}
