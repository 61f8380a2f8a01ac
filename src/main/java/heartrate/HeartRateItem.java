package heartrate;

/** Heart-rate entry selected in the workout toolbar. */
public class HeartRateItem {
}
