/*
 * A Button whose background is a two-state color drawable built from a color attribute read at
 * construction. It shows the base color normally and a darker variant while pressed. When the
 * attribute is absent, the base color is white.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.fijisportclub.R;

import styleable.StyleableAttributes;

public class ButtonCustomColor extends Button {

  private int baseColor;

  public ButtonCustomColor(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackground(attrs);
  }

  public ButtonCustomColor(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackground(attrs);
  }

  /**
   * Order matters because StateListDrawable uses the first state set that matches. The empty set
   * matches every state, so adding it first would hide the pressed color.
   */
  public static StateListDrawable createStateDrawable(int normal, int pressed) {
    StateListDrawable states = new StateListDrawable();
    states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
    states.addState(new int[]{}, new ColorDrawable(normal));
    return states;
  }

  public void setBackground(AttributeSet attrs) {
    // This overload takes an AttributeSet, unlike View.setBackground(Drawable), which is called at
    // the end with the built drawable.
    TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttributes.ButtonCustomColor, 0, 0);
    baseColor = attributes.getColor(0, ContextCompat.getColor(getContext(), R.color.white));
    attributes.recycle();
    // Each RGB channel is lowered by 20 and clamped at 0, and alpha is kept; for example (255,
    // 100, 10) becomes (235, 80, 0).
    int pressedColor = Color.argb(Math.max(Color.alpha(baseColor), 0), Math.max(Color.red(baseColor) - 20, 0), Math.max(Color.green(baseColor) - 20, 0), Math.max(Color.blue(baseColor) - 20, 0));
    setBackground(createStateDrawable(baseColor, pressedColor));
  }

}
