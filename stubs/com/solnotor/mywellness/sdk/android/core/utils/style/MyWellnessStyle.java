// Stand-in for the maker's UI SDK text styles (com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle):
// each style value is a text size in sp and a weight.
package com.solnotor.mywellness.sdk.android.core.utils.style;

public final class MyWellnessStyle {
    private MyWellnessStyle() { }

    public enum StyleValue {
        SmallBold(13, true), Standard(15, false), StandardBold(15, true), Large(20, true), Extra(24, true);

        public final float textSizeSp;
        public final boolean bold;

        StyleValue(float textSizeSp, boolean bold) {
            this.textSizeSp = textSizeSp;
            this.bold = bold;
        }
    }
}
