/*
 * Static formatting helpers grouped into nested classes, each standing alone. They look up
 * measurements by property type, format challenge dates and facility addresses, and rewrite
 * wellness image paths. They also wrap nullable HTML as Spanned, map training efficacy levels to
 * drawables and labels, and compute set numbers from a workout's activity list. Only
 * ChallengeDateFormatter reaches the shared full-date format, and it does so through the
 * package-level getter.
 */
package app.util.format;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.common.model.TrainingEfficacyTypes;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes;
import com.solnotor.mywellness.sdk.android.training.model.Workout;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSessionTypes;
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.analytics.Analytics;

/**
 * Utility class for the most common formatting operations.
 */

public class FormatUtils {

    /**
     * Built once with the default locale current when the class loads, producing a full weekday
     * name, the day number and an abbreviated month.
     */
    private static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("EEEE, d MMM");
    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("EEE d MMM");

    /**
     * Gives nested formatters the single shared full-date instance instead of each building its
     * own.
     */
    static SimpleDateFormat getFullDateFormat() {
        return fullDateFormat;
    }

    /**
     * Finds the first value in the list with the given property type.
     * @param propertyList The list of {@link MeasurementValue}
     * @param propertyType The property to be extracted from the list.
     * @return The property object, if present, or null.
     */
    public static MeasurementValue findPropertyByType( final List<MeasurementValue> propertyList,
                                                       final PhysicalPropertyTypes propertyType ) {
        // Stays null when the list or type is null, when nothing matches, or when iteration
        // throws.
        MeasurementValue property = null;

        if (propertyList != null && propertyType != null) {
            try {
                for (MeasurementValue mv : propertyList) {
                    if (mv != null && mv.getPropertyType() != null) {
                        // Types are compared by their string form rather than by reference, so two
                        // type values with the same text count as a match.
                        if (mv.getPropertyType().toString().equals(propertyType.toString())) {
                            property = mv;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is logged and not rethrown, so the caller gets null instead of a
                // crash.
                Analytics.getInstance().logException(e);
            }
        }

        return property;
    }

    public static class ChallengeDateFormatter {
        public static String formatStartDate(Challenge challenge) {
            if (challenge != null) {
                // Locale.equals needs an exact match, so only plain "it" or "it_IT" get the
                // Italian day, month and four-digit-year pattern; any other Italian variant falls
                // through to the shared full-date format.
                if (Locale.getDefault().equals(Locale.ITALIAN) || Locale.getDefault().equals(Locale.ITALY)) {
                    return new SimpleDateFormat("d MMM yyyy", Locale.ITALY).format(challenge.getStartDate());
                } else {
                    return getFullDateFormat().format(challenge.getStartDate());
                }
            }
            // A null challenge gives an empty string, so callers can bind the result directly.
            return "";
        }

        /**
         * Follows the same locale rules as formatStartDate, applied to the end date.
         */
        public static String formatEndDate(Challenge challenge) {
            if (challenge != null) {
                if (Locale.getDefault().equals(Locale.ITALIAN) || Locale.getDefault().equals(Locale.ITALY)) {
                    return new SimpleDateFormat("d MMM yyyy", Locale.ITALY).format(challenge.getEndDate());
                } else {
                    return getFullDateFormat().format(challenge.getEndDate());
                }

            }
            return "";
        }
    }

    public static class FacilityAddressFormatter {
        /**
         * Appends city, state and postal code to the street address, each with ", " and only when
         * non-empty. For example, address "1 Main St", city "Rome", empty state and postal code
         * "00100" give "1 Main St, Rome, 00100". When all three extra parts are empty, the raw
         * address value is returned unchanged.
         */
        public static String formatAddress(FacilityPublicProfile facilityProfile) {
            if (facilityProfile == null) {
                return "";
            }

            //address (city, state and postalCode)
            String address = facilityProfile.getAddress();

            if (!TextUtils.isEmpty(facilityProfile.getCity())) {
                address = String.format("%s, %s", address, facilityProfile.getCity());
            }

            if (!TextUtils.isEmpty(facilityProfile.getState())) {
                address = String.format("%s, %s", address, facilityProfile.getState());
            }

            if (!TextUtils.isEmpty(facilityProfile.getPostalCode())) {
                address = String.format("%s, %s", address, facilityProfile.getPostalCode());
            }

            return address;
        }
    }

    public static class HtmlUtils {

        /**
         * For Wellness targets returns the path of the "mwa_" variant of the image, otherwise the path unchanged.
         * @param target the image url
         * @param targetType the training target type
         * @return the url of the image
         */
        public static String imagePathForTarget(@NonNull String target, @NonNull UserTrainingTargetTypes targetType) {
            // Only the Wellness type is rewritten, always with the "m" size suffix.
            return UserTrainingTargetTypes.Wellness.equals(targetType) ? buildMwaImagePath(target, "m") : target;
        }

        /**
         * Example: "a/b/run.png" becomes "a/b/mwa_run_m.jpg". The name must contain a dot,
         * otherwise substring(0, -1) throws. replace swaps every occurrence of the filename in the
         * path, not only the last segment.
         */
        private static String buildMwaImagePath(String target, String imageType) {
            String filename = target.substring(target.lastIndexOf("/") + 1);
            String newName = String.format("mwa_%s_%s.jpg", filename.substring(0, filename.lastIndexOf(".")), imageType);
            target = target.replace(filename, newName);
            return target;
        }

        public static Spanned toSpanned(@Nullable String htmlText) {
            // Null input yields an empty Spanned, so callers never have to check before setting
            // text.
            if (htmlText == null)
                return SpannedString.valueOf("");
            else
                return Html.fromHtml(htmlText);
        }
    }

    public static class TrainingEfficacyUtils {

        public static @DrawableRes int getEfficacyDrawable(@NonNull TrainingEfficacyTypes totalEfficacy) {
            // Any value other than the four checked, Insufficiente included, falls to the
            // insufficiente drawable.
            if(totalEfficacy.equals(TrainingEfficacyTypes.Ottimo))
                return R.drawable.ic_training_efficacy_ottimo;
            else if(totalEfficacy.equals(TrainingEfficacyTypes.Sufficente))
                return R.drawable.ic_training_efficacy_sufficente;
            else if(totalEfficacy.equals(TrainingEfficacyTypes.Discreto))
                return R.drawable.ic_training_efficacy_discreto;
            else if(totalEfficacy.equals(TrainingEfficacyTypes.Buono))
                return R.drawable.ic_training_efficacy_buono;
            else
                return R.drawable.ic_training_efficacy_insufficiente;
        }

        public static String getEfficacyLabel(Context context, @NonNull TrainingEfficacyTypes totalEfficacy) {
            // Labels run from verylight for Insufficiente up to intense for Buono; Ottimo and any
            // unlisted value fall to the athlete label.
            if(totalEfficacy.equals(TrainingEfficacyTypes.Insufficiente))
                return context.getString(R.string.training_effectiveness_verylight);
            else if(totalEfficacy.equals(TrainingEfficacyTypes.Sufficente))
                return context.getString(R.string.training_effectiveness_light);
            else if(totalEfficacy.equals(TrainingEfficacyTypes.Discreto))
                return context.getString(R.string.training_effectiveness_sporty);
            else if(totalEfficacy.equals(TrainingEfficacyTypes.Buono))
                return context.getString(R.string.training_effectiveness_intense);
            else
                return context.getString(R.string.training_effectiveness_athlete);
        }

        /**
         * Requires at least one activity (rows read as JSON are converted to PhysicalActivity2).
         */
        public static int getLastSetNumber(Workout session) {
            // The index comes from getActivities() but reads getPhysicalActivities(), so both
            // lists must have the same length.
            return session.getPhysicalActivities().get(session.getActivities().size() - 1).getSetNumber();
        }

        public static int getNextSetNumber(Workout session) {
            // With no activities, a Free session starts at set 2 and any other type at set 1.
            // Otherwise the result is the last set number plus one, so a last set of 3 gives 4.
            return session.getActivities().size() == 0 ? (WorkoutSessionTypes.Free.equals(session.getSessionType()) ? 2 : 1) : session.getPhysicalActivities().get(session.getActivities().size() - 1).getSetNumber() + 1;
        }
    }
}
