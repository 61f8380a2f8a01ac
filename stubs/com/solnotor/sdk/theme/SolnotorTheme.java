// Stand-in for the maker's UI SDK theme (com.solnotor.sdk.theme.SolnotorTheme): the colours of the current
// activity theme, read from its attributes.
package com.solnotor.sdk.theme;

import android.content.Context;
import android.content.res.TypedArray;

public class SolnotorTheme {
    private final int primary, onPrimary, accent, onAccent, background, text, icon;

    private SolnotorTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary,
                com.google.android.material.R.attr.colorOnPrimary, androidx.appcompat.R.attr.colorAccent,
                com.google.android.material.R.attr.colorOnSecondary, android.R.attr.colorBackground,
                android.R.attr.textColorPrimary, androidx.appcompat.R.attr.colorControlNormal});
        primary = a.getColor(0, 0xFF1E88E5);
        onPrimary = a.getColor(1, 0xFFFFFFFF);
        accent = a.getColor(2, primary);
        onAccent = a.getColor(3, onPrimary);
        background = a.getColor(4, 0xFFFFFFFF);
        text = a.getColor(5, 0xFF212121);
        icon = a.getColor(6, text);
        a.recycle();
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public static SolnotorTheme from(Context context) { return new SolnotorTheme(context); }
    public static SolnotorTheme get(Context context) { return new SolnotorTheme(context); }
    private float radius;
    /** Corner radius of cards and pictures, in pixels (8dp). */
    public float getCornerRadius() { return radius; }
    public float imageCornerRadius() { return radius; }
    public float cardCornerRadius() { return radius; }

    public int getPrimaryColor() { return primary; }
    public int getOnPrimaryColor() { return onPrimary; }
    public int getAccentColor() { return accent; }
    /** Colour of links in text (the accent colour). */
    public int getLinkColor() { return accent; }
    public int getOnAccentColor() { return onAccent; }
    public int backgroundColor() { return background; }
    public int textColor() { return text; }
    public int iconColor() { return icon; }
    public boolean isLightTheme() { return androidx.core.graphics.ColorUtils.calculateLuminance(background) > 0.5; }
    public int getToolbarColor() { return primary; }
    public int getToolbarIconColor() { return onPrimary; }
    public int getToolbarTextColor() { return onPrimary; }
    public int getStatusBarColor() { return primary; }
    public int getIconColor() { return icon; }

    /** Kinds of themed corner shapes. */
    public enum CornerType { Item }

    /** Kinds of themed surfaces and texts. */
    public enum Type { ItemBackground, ItemSelectedBackground, Icon, Title, Subtitle, ItemEnabledBackground,
        ItemDisabledBackground, ItemEnabledCorner, ItemDisabledCorner, ItemEnabledIcon, ItemDisabledIcon,
        ItemEnabledTitle, ItemDisabledTitle }

    /** The colour the theme gives a kind of surface or text. */
    public int colorFor(Type type) {
        switch (type) {
            case ItemSelectedBackground: case ItemEnabledCorner: return accent;
            case Icon: case ItemEnabledIcon: return icon;
            case Title: case Subtitle: case ItemEnabledTitle: return text;
            case ItemDisabledIcon: case ItemDisabledTitle: case ItemDisabledCorner: return (text & 0x00FFFFFF) | 0x61000000;
            default: return background;
        }
    }

    /** Gives a text the style's weight at textSizeSp. */
    public void applyTextStyle(android.widget.TextView view, SolnotorStyle.Style style, int textSizeSp) {
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTypeface(view.getTypeface(), style.getBold() ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    /** Gives a text the theme's text colour. */
    public void applyTextColor(android.widget.TextView view) {
        view.setTextColor(text);
    }
}
