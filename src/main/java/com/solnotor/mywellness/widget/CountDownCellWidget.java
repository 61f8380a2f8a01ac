/*
 * A driver moves offset step by step through setOffset and then calls completeRoll, which commits
 * the lower digit and resets offset to 0 through setCurrentDigit. Every setter invalidates the
 * view, so the next onDraw uses the new state.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One odometer cell of CountDownWidget. Rolling animates offset from 0 to -1: the current digit slides down
 * and the one below it comes in from above; completeRoll then steps the digit down, wrapping from 0 to maxDigit.
 */
public class CountDownCellWidget extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int index;
    private int maxDigit = 9;
    private int currentDigit;
    private float offset;

    public CountDownCellWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndex(int index) { this.index = index; }

    public void setMaxDigit(int maxDigit) { this.maxDigit = maxDigit; }

    public int getCurrentDigit() { return currentDigit; }

    public void setCurrentDigit(int digit) {
        currentDigit = digit;
        offset = 0;
        invalidate();
    }

    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    public void completeRoll() { setCurrentDigit(previous()); }

    /**
     * With the default maxDigit of 9, 3 gives 2 and 0 wraps to 9; with maxDigit 5, 0 wraps to 5.
     */
    private int previous() { return currentDigit == 0 ? maxDigit : currentDigit - 1; }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        paint.setTextSize(h * 0.7f);
        // ascent is negative and descent positive, so subtracting half their sum puts the middle
        // of the glyph box at half the height.
        float base = h / 2f - (paint.descent() + paint.ascent()) / 2f;
        // Example: h = 100 and offset = -0.5 give shift = 50. The current digit is drawn 50 px
        // lower and the previous one 50 px above the baseline, and the clip shows half of each.
        float shift = -offset * h;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), h);
        canvas.drawText(String.valueOf(currentDigit), getWidth() / 2f, base + shift, paint);
        // At rest (offset 0) only the current digit is drawn.
        if (offset != 0) canvas.drawText(String.valueOf(previous()), getWidth() / 2f, base + shift - h, paint);
        canvas.restore();
    }
}
