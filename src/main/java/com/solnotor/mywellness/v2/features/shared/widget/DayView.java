/*
 * Draws one calendar day as a weekday label, a day number, an indicator shown when the day's count
 * is positive, and a selection marker. initViews inflates the layout, picks the selected color and
 * starts the view unselected. setDay binds a DayData to the labels and indicator, and
 * setDaySelected switches the text colors and marker. setColors only stores the two colors, so
 * they appear on the next setDaySelected call.
 */
package com.solnotor.mywellness.v2.features.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.fijisportclub.R;

import config.Constants;

import app.util.format.ColorUtils;

import utils.DateFormatter;

import java.util.Date;

public class DayView extends FrameLayout {
  private DayData day;
  private TextView monthView;
  private TextView dayNumberView;
  private View indicatorView;
  private View selectedView;
  private int unselectedColor;
  private int selectedColor;

  public DayView(Context context) {
    super(context);
    initViews(context, null, 0, 0);
  }

  public DayData getDay() {
    return day;
  }

  /**
   * attrs, defStyleAttr and defStyleRes are accepted but not read; only the inflated layout and
   * the color constants shape the view.
   */
  private void initViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    addView(LayoutInflater.from(context).inflate(R.layout.view_day, this, false));
    monthView = findViewById(R.id.calendar_month);
    dayNumberView = findViewById(R.id.calendar_day_number);
    indicatorView = findViewById(R.id.calendar_indicator);
    selectedView = findViewById(R.id.calendar_selected);

    // The custom color is used only when Constants.isCustomApp is set. Otherwise the accent
    // color resource is used.
    selectedColor = Constants.primaryColor;
    if (!Constants.isCustomApp) {
      selectedColor = ContextCompat.getColor(getContext(), R.color.accent_colour);
    }
    // The unselected color is always derived from the selected one through ColorUtils.withAlpha
    // with "80", so the two stay the same hue.
    unselectedColor = ColorUtils.withAlpha(selectedColor, "80");

    // Applies the unselected colors at once, so the labels are styled before any day is bound.
    setDaySelected(false);
  }

  /**
   * Nothing is repainted here; call setDaySelected afterwards to apply the new colors.
   */
  public void setColors(int color) {
    selectedColor = color;
    unselectedColor = ColorUtils.withAlpha(color, "80");
  }

  /**
   * day must be non-null, since its date and count are read at once.
   */
  public void setDay(DayData day) {
    this.day = day;

    monthView.setText(DateFormatter.format(day.getDate(), "EEE"));
    dayNumberView.setText(DateFormatter.format(day.getDate(), "dd"));
    // A count of zero or below hides the indicator with INVISIBLE, which keeps its space so rows
    // with and without a dot line up.
    indicatorView.setVisibility(day.getCount() > 0 ? VISIBLE : INVISIBLE);
  }

  public void setDaySelected(boolean isDaySelected) {
    if (isDaySelected) {
      monthView.setTextColor(selectedColor);
      dayNumberView.setTextColor(selectedColor);
      selectedView.setVisibility(VISIBLE);
    } else {
      monthView.setTextColor(unselectedColor);
      dayNumberView.setTextColor(unselectedColor);
      selectedView.setVisibility(INVISIBLE);
    }
  }

  public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context, attrs, defStyleAttr, 0);
  }

  /**
   * Supplies the date shown by a DayView and the count that decides whether the indicator appears.
   */
  public interface DayData {
    Date getDate();
    int getCount();
  }
}
