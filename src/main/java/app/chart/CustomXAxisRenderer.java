/*
 * Extends the chart library's x-axis renderer and overrides only drawLabel; axis layout, label
 * positions and rotation stay with the base class.
 */
package app.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The results chart's x axis: a label of several lines (see ChartDateUtils.labelFor) is drawn line under line. */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Font spacing is the paint's recommended distance between lines, so stacked lines don't
        // overlap.
        float lineHeight = mAxisLabelPaint.getFontSpacing();
        String[] lines = formattedLabel.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // For a label of Mon and 14 joined by a newline, Mon is drawn at y and 14 at y plus
            // one line height. A label without a newline is drawn once, at y.
            super.drawLabel(c, lines[i], x, y + i * lineHeight, anchor, angleDegrees);
        }
    }
}
