/*
 * Holds three string resource ids as compile-time int constants.
 */
package resources2;

public final class StringResIds {
    public static final int stringIdFirst = 0x7f130666;
    public static final int stringIdSecond = 0x7f13066b;
    public static final int stringIdThird = 0x7f130672;
}
