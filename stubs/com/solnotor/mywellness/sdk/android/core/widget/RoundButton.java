// Stand-in for the maker's UI SDK round button (com.solnotor.mywellness.sdk.android.core.widget.RoundButton): a pill
// button styled from a Customizations object (per-state text/background/outline colours), with a loading state.
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import androidx.appcompat.widget.AppCompatButton;
import com.solnotor.sdk.theme.widget.SolnotorButton;

public class RoundButton extends AppCompatButton {
    public enum AnimationProgressStyle { DOTS, CIRCLE }

    private Customizations customizations = new Customizations();
    private CharSequence idleText;
    private ColorStateList idleColors;

    public RoundButton(Context context) { super(context); }
    public RoundButton(Context context, AttributeSet attrs) { super(context, attrs); }
    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public static Customizations newCustomizations() { return new Customizations(); }
    public static Customizations builder() { return new Customizations(); }
    public static Customizations customizations() { return new Customizations(); }
    public static Customizations customizationBuilder() { return new Customizations(); }

    public Customizations getCustomizations() { return customizations; }

    public void setCustomizations(Customizations c) {
        customizations = c;
        if (c.text != null) setText(c.text);
        if (c.textSize != null) setTextSize(TypedValue.COMPLEX_UNIT_SP, c.textSize);
        if (c.enabled != null) setEnabled(c.enabled);
        SolnotorButton.paint(this, c.textColor, c.pressedTextColor, c.disabledTextColor, c.backgroundColor, c.pressedBackgroundColor,
                c.disabledBackgroundColor, c.borderColor, c.pressedBorderColor, c.disabledBorderColor, c.strokeWidth != null ? c.strokeWidth : -1,
                c.cornerRadius != null ? c.cornerRadius : 1000f, c.iconColor);
        if (c.rippleColor != null && getBackground() != null)
            setBackground(new RippleDrawable(ColorStateList.valueOf(c.rippleColor), getBackground(), null));
    }

    public void showLoading() {
        if (idleText != null) return;
        idleText = getText();
        idleColors = getTextColors();
        setText(customizations.animationStyle == AnimationProgressStyle.DOTS ? "\u2026" : "\u25CC");
        if (customizations.progressColor != null) setTextColor(customizations.progressColor);
        setEnabled(false);
    }

    public void hideLoading() {
        if (idleText == null) return;
        setText(idleText);
        setTextColor(idleColors);
        idleText = null;
        setEnabled(true);
    }
    public void startAnimation() { showLoading(); }
    public void showProgress() { showLoading(); }
    public void hideProgress() { hideLoading(); }
    public void revertAnimation() { hideLoading(); }
    public boolean isAnimating() { return idleText != null; }
    public boolean isLoading() { return idleText != null; }

    public static class Customizations {
        Integer textColor, pressedTextColor, disabledTextColor, backgroundColor, pressedBackgroundColor, disabledBackgroundColor,
                borderColor, pressedBorderColor, disabledBorderColor, strokeWidth, iconColor, progressColor, rippleColor;
        Float cornerRadius, textSize;
        Boolean enabled;
        CharSequence text;
        AnimationProgressStyle animationStyle = AnimationProgressStyle.DOTS;
        public Customizations text(CharSequence t) { text = t; return this; }
        public Customizations withText(CharSequence t) { return text(t); }
        public Customizations withTextColor(int c) { return textColor(c); }
        public Customizations withCornerRadius(int px) { return cornerRadius(px); }
        public Customizations withBorderColor(int c) { return borderColor(c); }
        public Customizations withBackgroundColor(int c) { return backgroundColor(c); }
        public Customizations textSize(float sp) { textSize = sp; return this; }
        public Customizations textColor(int c) { textColor = c; return this; }
        public Customizations pressedTextColor(int c) { pressedTextColor = c; return this; }
        public Customizations disabledTextColor(int c) { disabledTextColor = c; return this; }
        public Customizations backgroundColor(int c) { backgroundColor = c; return this; }
        public Customizations pressedBackgroundColor(int c) { pressedBackgroundColor = c; return this; }
        public Customizations disabledBackgroundColor(int c) { disabledBackgroundColor = c; return this; }
        public Customizations borderColor(int c) { borderColor = c; return this; }
        public Customizations pressedBorderColor(int c) { pressedBorderColor = c; return this; }
        public Customizations strokeColor(int c) { return borderColor(c); }
        public Customizations pressedStrokeColor(int c) { return pressedBorderColor(c); }
        public Customizations disabledBorderColor(int c) { disabledBorderColor = c; return this; }
        public Customizations strokeWidth(int px) { strokeWidth = px; return this; }
        public Customizations cornerRadius(float px) { cornerRadius = px; return this; }
        /** Fully rounded ends (a pill) instead of the corner radius. */
        public Customizations rounded(boolean on) { if (on) cornerRadius = 1000f; return this; }
        public Customizations iconColor(int c) { iconColor = c; return this; }
        public Customizations progressColor(int c) { progressColor = c; return this; }
        public Customizations rippleColor(int c) { rippleColor = c; return this; }
        public Customizations enabled(boolean e) { enabled = e; return this; }
        public Customizations animationStyle(AnimationProgressStyle s) { animationStyle = s; return this; }
        public Customizations customColors(boolean on) { return this; }
        public Customizations primaryColor(int c) { backgroundColor = c; borderColor = c; return this; }
        public Customizations primaryLightColor(int c) { pressedBackgroundColor = c; pressedBorderColor = c; return this; }
        public Customizations secondaryColor(int c) { textColor = c; return this; }
        public Customizations secondaryLightColor(int c) { pressedTextColor = c; return this; }
        public Customizations buttonColor(int c) { backgroundColor = c; return this; }
        public Customizations normalColor(int c) { backgroundColor = c; return this; }
        public Customizations pressedColor(int c) { pressedBackgroundColor = c; return this; }
        public Customizations progressStyle(AnimationProgressStyle s) { animationStyle = s; return this; }
        public Customizations animated(boolean on) { if (!on) animationStyle = null; return this; }
    }
}
