// Stand-in for the maker's UI SDK themed button (com.solnotor.sdk.theme.widget.SolnotorButton): a button whose
// colours per state, outline and rounding come from a Builder, with a loading state that disables it.
package com.solnotor.sdk.theme.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.TextViewCompat;

public class SolnotorButton extends AppCompatButton {
    private static final int[] PRESSED = {android.R.attr.state_pressed}, DISABLED = {-android.R.attr.state_enabled}, ANY = {};
    private CharSequence idleText;
    private String eventId;

    public SolnotorButton(Context context) { super(context); }
    public SolnotorButton(Context context, AttributeSet attrs) { super(context, attrs); }
    public SolnotorButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public static Builder builder() { return new Builder(); }
    public static Builder newCustomizations() { return new Builder(); }

    public void setCustomizations(Builder b) {
        if (b.primaryColor != null) { int c = getContext().getColor(b.primaryColor); b.backgroundColor(c).strokeColor(c); }
        if (b.text != null) { if (idleText != null) idleText = b.text; else setText(b.text); }
        if (b.width != null) { ViewGroup.LayoutParams lp = getLayoutParams(); if (lp != null) { lp.width = b.width; setLayoutParams(lp); } else setMinWidth(b.width); }
        float radius = b.rounded ? 1000f : 0f;
        paint(this, b.textColor, b.textPressedColor, b.textDisabledColor, b.backgroundColor, b.backgroundPressedColor,
                b.backgroundDisabledColor, b.strokeColor, b.strokePressedColor, b.strokeDisabledColor, -1, radius, b.iconColor);
    }

    /** Applies per-state colours; null leaves that part as it is. strokeWidth < 0 means 1dp. */
    public static void paint(TextView v, Integer text, Integer textPressed, Integer textDisabled, Integer bg, Integer bgPressed,
                             Integer bgDisabled, Integer stroke, Integer strokePressed, Integer strokeDisabled, int strokeWidth,
                             float radius, Integer icon) {
        if (text != null) v.setTextColor(new ColorStateList(new int[][]{PRESSED, DISABLED, ANY},
                new int[]{or(textPressed, text), or(textDisabled, text), text}));
        if (bg != null || stroke != null) {
            int w = strokeWidth >= 0 ? strokeWidth : Math.round(v.getResources().getDisplayMetrics().density);
            StateListDrawable d = new StateListDrawable();
            d.addState(PRESSED, shape(or(bgPressed, bg), or(strokePressed, stroke), w, radius));
            d.addState(DISABLED, shape(or(bgDisabled, bg), or(strokeDisabled, stroke), w, radius));
            d.addState(ANY, shape(bg, stroke, w, radius));
            v.setBackground(d);
        }
        if (icon != null) TextViewCompat.setCompoundDrawableTintList(v, ColorStateList.valueOf(icon));
    }

    private static Integer or(Integer a, Integer b) { return a != null ? a : b; }

    private static GradientDrawable shape(Integer fill, Integer stroke, int width, float radius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(fill != null ? fill : 0);
        if (stroke != null && width > 0) g.setStroke(width, stroke);
        g.setCornerRadius(radius);
        return g;
    }

    public void setEventId(String eventId) { this.eventId = eventId; }
    public String getEventId() { return eventId; }

    public void showLoading() { if (idleText == null) { idleText = getText(); setText("\u2026"); setEnabled(false); } }
    public void hideLoading() { if (idleText != null) { setText(idleText); idleText = null; setEnabled(true); } }
    public boolean isAnimating() { return idleText != null; }
    public void startLoading() { showLoading(); }
    public void stopLoading() { hideLoading(); }
    /** The stand-in shows loading as text, so the spinner colour is not used. */
    public void setLoadingColor(int color) { }
    public void revertAnimation() { hideLoading(); }

    public static class Builder {
        Integer textColor, textPressedColor, textDisabledColor, backgroundColor, backgroundPressedColor, backgroundDisabledColor,
                strokeColor, strokePressedColor, strokeDisabledColor, iconColor, width, primaryColor;
        boolean rounded;
        CharSequence text;
        public Builder textColor(int c) { textColor = c; return this; }
        public Builder textPressedColor(int c) { textPressedColor = c; return this; }
        public Builder textDisabledColor(int c) { textDisabledColor = c; return this; }
        public Builder backgroundColor(int c) { backgroundColor = c; return this; }
        public Builder backgroundPressedColor(int c) { backgroundPressedColor = c; return this; }
        public Builder backgroundDisabledColor(int c) { backgroundDisabledColor = c; return this; }
        public Builder strokeColor(int c) { strokeColor = c; return this; }
        public Builder strokePressedColor(int c) { strokePressedColor = c; return this; }
        public Builder strokeDisabledColor(int c) { strokeDisabledColor = c; return this; }
        public Builder iconColor(int c) { iconColor = c; return this; }
        /** Colour resource for background and outline. */
        public Builder primaryColor(int colorRes) { primaryColor = colorRes; return this; }
        public Builder rounded(boolean r) { rounded = r; return this; }
        public Builder width(int px) { width = px; return this; }
        public Builder text(CharSequence t) { text = t; return this; }
    }
}
