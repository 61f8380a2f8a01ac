/*
 * Holds four integer value resource identifiers as compile-time constants for lookup elsewhere.
 */
package app.res.values;

public final class ValueIds {
    public static final int firstValue = 2131954327;
    public static final int secondValue = 2131954328;
    public static final int thirdValue = 2131954329;
    public static final int fourthValue = 2131954331;
}
