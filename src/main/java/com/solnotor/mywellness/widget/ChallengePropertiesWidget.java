/*
 * A LinearLayout that inflates a layout of three icon and text pairs and keeps a reference to each
 * view. Nothing in this class fills or changes those views after construction.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnotor.mywellness.fijisportclub.R;

public class ChallengePropertiesWidget extends LinearLayout {

  private ImageView property1Icon;
  private TextView property1Text;

  private ImageView property2Icon;
  private TextView property2Text;

  private ImageView property3Icon;
  private TextView property3Text;

  public ChallengePropertiesWidget(Context context, AttributeSet attrs) {
    // Delegates with defStyle 0, so inflation and lookup happen only in the three-argument
    // constructor.
    this(context, attrs, 0);
  }

  public ChallengePropertiesWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // attachToRoot is true, so the inflated children sit inside this layout and findViewById finds
    // them.
    LayoutInflater.from(context).inflate(R.layout.view_challenge_properties, this, true);
    property1Text = findViewById(R.id.property_1);
    property1Icon = findViewById(R.id.property_1_icon);
    property2Text = findViewById(R.id.property_2);
    property2Icon = findViewById(R.id.property_2_icon);
    property3Text = findViewById(R.id.property_3);
    property3Icon = findViewById(R.id.property_3_icon);
  }
}
