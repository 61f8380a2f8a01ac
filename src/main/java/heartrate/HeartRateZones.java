/*
 * Derives a user's maximum heart rate and splits it into five colored zones. It then maps single
 * readings or recorded sensor path points onto those zones. getMaxHeartRate falls back from a
 * stored setting to a biometric lookup and then to an age-based estimate, and its result is the
 * max that buildHeartRateZones and accumulateZoneDurations take. getZoneForHeartRate and
 * accumulateZoneDurations both pick a zone with a min-inclusive, max-exclusive test, and leave the
 * zone with id "5" unbounded above. The remaining helpers change an existing five-zone list in
 * place and return that same list.
 */
package heartrate;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.player.PlayerLibraryInfo;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes;
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue;
import com.solnotor.mywellness.sdk.android.core.model.UserProfile;
import com.solnotor.mywellness.sdk.android.training.model.HeartRateZone;
import com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint;
import com.solnotor.sdk.btleheartrate.BleHeartRateService;

import api.ChallengeApi;

import app.result.Result;
import app.result.Success;

import java.util.ArrayList;
import java.util.List;

import utils.ActivityThemeUtils;

import settings.HeartRateSettings;

import utils.DateFormatter;

public class HeartRateZones {

    public static float raiseByTenPercent(float max) {
        // Example: a max of 190 gives 209.0.
        return max * 1.10f;
    }

    public static float lowerByTenthOfPercent(float max) {
        // Example: a max of 190 gives 60 - 19 - 1 = 40.
        return 60 - (max * .1f) - 1;
    }

    public static float getMaxHeartRate(Context context) {
        // -1 means no stored value, and each later step runs only while maxHr is still -1.
        float maxHr = new HeartRateSettings(context).getMaxHr();
        if (maxHr == -1) {

            // Uses only the first biometric value in the list; a result that is not a Success, or
            // an empty list, leaves maxHr at -1.
            Result<List<BiometricValue>> result = new ChallengeApi(context, PlayerLibraryInfo.INSTANCE).getBiometricValues(BiometricTypes.FCMax);
            if (result instanceof Success) {
                List<BiometricValue> loadedResult = ((Success<List<BiometricValue>>) result).getData();
                if (loadedResult != null && !loadedResult.isEmpty()) {
                    maxHr = loadedResult.get(0).getValue().floatValue();
                }
            }
        }

        if (maxHr == -1) {
            Result<UserProfile> result = new ChallengeApi(context, PlayerLibraryInfo.INSTANCE).getUserProfile(ActivityThemeUtils.getUserId(context));
            if (result instanceof Success) {
                UserProfile loadedResult = ((Success<UserProfile>) result).getData();
                // A missing profile leaves age at 0, which takes the fixed 230 branch.
                int age = 0;
                if (loadedResult != null) {
                    age = loadedResult.getAge();
                }
                if (age == 0) {
                    maxHr = 230f;
                } else {
                    // Example: age 40 gives 206.9 - 26.8 = 180.1.
                    maxHr = (float) (206.9 - (age * .67));
                }
            }
        }

        // Still -1 when the setting is unset and neither request returns a Success, so callers
        // must handle that value.
        return maxHr;
    }

    public static HeartRateZone getZoneForHeartRate(List<HeartRateZone> zones, int heartRateBpm) {
        // Zones are tested in list order and the first match wins; min is inclusive and max is
        // exclusive.
        for (HeartRateZone zone : zones) {
            double minimumHr = zone.getMin();
            double maximumHr = zone.getMax();
            // Zone 5 has no upper bound, so any rate at or above its min lands there.
            if (zone.getId().equals("5")) {
                maximumHr = Double.MAX_VALUE;
            }

            if (heartRateBpm >= minimumHr && heartRateBpm < maximumHr) {
                return zone;
            }
        }
        // Returned when no zone's range holds the value; an empty list makes this throw
        // IndexOutOfBoundsException.
        return zones.get(0);
    }

    public static List<HeartRateZone> buildHeartRateZones(float max, Context context) {

        List<HeartRateZone> zones = new ArrayList<>();

        // Math.round gives whole bpm values; for a max of 190 the bounds are 114, 133, 152, 171
        // and 190.
        double minZone1 = Math.round(max * .6);
        double minZone2 = Math.round(max * .7);
        double minZone3 = Math.round(max * .8);
        double minZone4 = Math.round(max * .9);
        double minZone5 = Math.round(max);

        zones.add(new HeartRateZone()
                .id("1")
                .time(0d)
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_blue)))
                .min(0d)
                .max(minZone1));
        // Each zone from the second through the fourth starts one above the previous bound, so for
        // a max of 190, zone 1 spans 0 to 114 and zone 2 spans 115 to 133.
        zones.add(new HeartRateZone()
                .id("2")
                .time(0d)
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_green)))
                .min(minZone1 + 1)
                .max(minZone2));
        zones.add(new HeartRateZone()
                .id("3")
                .time(0d)
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_yellow)))
                .min(minZone2 + 1)
                .max(minZone3));
        zones.add(new HeartRateZone()
                .id("4")
                .time(0d)
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_orange)))
                .min(minZone3 + 1)
                .max(minZone4));
        // Zone 5 starts at minZone4 itself rather than minZone4 + 1, so its min equals zone 4's
        // max (171 for a max of 190).
        zones.add(new HeartRateZone()
                .id("5")
                .time(0d)
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_red)))
                .min(minZone4)
                .max(minZone5));

        return zones;
    }

    public static List<HeartRateZone> accumulateZoneDurations(List<BleHeartRatePathPoint> points, float max,
                                                              Context context) {

        // A fresh list is built on each call, so every zone's time starts at 0 and only the given
        // points are counted.
        List<HeartRateZone> zones = buildHeartRateZones(max, context);

        for (BleHeartRatePathPoint point : points) {
            for (HeartRateZone zone : zones) {
                double maximumZoneHeartRate = zone.getMax();
                if (zone.getId().equals("5")) {
                    maximumZoneHeartRate = Double.MAX_VALUE;
                }
                // Uses the same half-open test as getZoneForHeartRate with zone 5 unbounded;
                // because zone 5's min equals zone 4's max, a point at exactly that value counts
                // only in zone 5.
                if (point.getHeartRate() >= zone.getMin() && point.getHeartRate() < maximumZoneHeartRate) {
                    if (point.getDuration() > 0) {
                        // Adds the point's duration divided by 1000; points with a duration of 0
                        // or less add nothing.
                        zone.time(zone.getTime() + (point.getDuration() / 1000));
                    }
                }
            }
        }
        return zones;
    }

    public static boolean isBleHeartRateConnected() {
        // True only for states 1 and 2; getState is called once for each comparison.
        return BleHeartRateService.getState() == 2 ||
                BleHeartRateService.getState() == 1;

    }


    /**
     * Needs at least five zones. Sets the first zone's max to the second zone's min and the fifth
     * zone's min to the fourth zone's max, changing the passed objects in place.
     */
    public static List<HeartRateZone> alignZoneBounds(List<HeartRateZone> zones) {
        (zones.get(0)).max((zones.get(1)).getMin());
        (zones.get(4)).min((zones.get(3)).getMax());

        return zones;
    }

    /**
     * Gives the first five entries the same colors buildHeartRateZones uses, in place; a list with
     * fewer than five entries throws.
     */
    public static List<HeartRateZone> applyZoneColors(Context context, List<HeartRateZone> zones) {
        (zones.get(0))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_blue)));
        (zones.get(1))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_green)));
        (zones.get(2))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_yellow)));
        (zones.get(3))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_orange)));
        (zones.get(4))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_red)));
        return zones;
    }

    /**
     * Works like applyZoneColors but also resets the first zone's min to 0.
     */
    public static List<HeartRateZone> applyZoneColorsWithReset(Context context, List<HeartRateZone> zones) {
        (zones.get(0))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_blue)));
        (zones.get(0))
                .min(0d);
        (zones.get(1))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_green)));
        (zones.get(2))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_yellow)));
        (zones.get(3))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_orange)));
        (zones.get(4))
                .color(DateFormatter.formatColor(ContextCompat.getColor(context, R.color.hr_band_red)));
        return zones;
    }
}
