/*
 * Holds three integer label resource identifiers as compile-time constants.
 */
package app.res.labels;

public final class LabelIds {
    public static final int firstLabel = 2131952277;
    public static final int secondLabel = 2131954285;
    public static final int thirdLabel = 2131954286;
}
