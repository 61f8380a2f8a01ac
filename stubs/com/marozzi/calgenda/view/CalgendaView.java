// Stand-in for calgenda's CalgendaView (com.marozzi.calgenda.view.CalgendaView): the calendar/agenda slot of a layout.
package com.marozzi.calgenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalgendaView extends LinearLayout {
    public CalgendaView(Context context) { super(context); }
    public CalgendaView(Context context, AttributeSet attrs) { super(context, attrs); setOrientation(VERTICAL); }
}
