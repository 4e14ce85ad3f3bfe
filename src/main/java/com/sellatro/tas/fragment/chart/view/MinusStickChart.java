/*
 * Draws a histogram over GridChart's grid from a private copy of the stick list. getValueRange
 * takes the largest absolute up or down value among the visible sticks, and among every line entry
 * in the same span, and returns -limit to limit so that 0 sits in the middle. It does not call
 * rangeWithLines: the lines are measured here directly. drawData draws the zero line, one bar per
 * stick from the zero Y, and then the lines on top.
 */
package com.sellatro.tas.fragment.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sellatro.tas.fragment.chart.state.ChartState;
import com.sellatro.tas.fragment.chart.state.ChartStick;

import java.util.ArrayList;
import java.util.List;

/**
 * MACD page: a zero line, per visible stick a bar from 0 up to its upValue (red) or down to its
 * downValue (fill colour), and the lines of getLineData() (DIF/DEA, entry i belongs to stick i)
 * over them. The value range is symmetric around 0.
 */
public class MinusStickChart extends GridChart {

    private int maxSticksNum = 52;
    private List stickData = new ArrayList();
    /**
     * TRANSPARENT turns the outline off; any other colour draws a border over each filled bar.
     */
    private int stickBorderColor = Color.TRANSPARENT;
    private int stickFillColor = Color.GREEN;

    public MinusStickChart(Context context) {
        super(context);
    }

    public MinusStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinusStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDataSize() {
        return stickData.size();
    }

    @Override
    protected int getSlotCount() {
        return Math.max(1, maxSticksNum);
    }

    @Override
    protected double[] getValueRange() {
        // Starts at 0, so only absolute values can widen it.
        double limit = 0;
        int first = getFirstIndex();
        int end = getLastIndex();
        for (int i = first; i < end; i++) {
            ChartStick stick = (ChartStick) stickData.get(i);
            limit = Math.max(limit, Math.max(Math.abs(stick.getUpValue()), Math.abs(stick.getDownValue())));
        }
        for (Object line : getLineData()) {
            List entries = ((ChartState) line).getEntries();
            if (entries == null) {
                continue;
            }
            // Also bounded by entries.size(), so a line shorter than the sticks is read only as
            // far as it goes.
            for (int i = first; i < end && i < entries.size(); i++) {
                // Entries that valueOf turns into null are skipped.
                Double value = valueOf(entries.get(i));
                if (value != null) {
                    limit = Math.max(limit, Math.abs(value));
                }
            }
        }
        // When every value is 0, or there is no data, the range becomes -1 to 1 instead of zero
        // height; sticks of +0.4 and -0.7 give -0.7 to 0.7.
        if (limit == 0) {
            limit = 1;
        }
        return new double[] {-limit, limit};
    }

    @Override
    protected void drawData(Canvas canvas, double min, double max) {
        int first = getFirstIndex();
        int end = getLastIndex();
        float zero = getYOf(0, min, max);
        float half = Math.max(getSlotWidth() * 0.35f, 0.5f);
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getTextColor());
        canvas.drawLine(getPlotLeft(), zero, getPlotRight(), zero, paint);
        for (int i = first; i < end; i++) {
            ChartStick stick = (ChartStick) stickData.get(i);
            float x = getXOf(i);
            // A stick counts as up only when its upValue is above 0; otherwise its downValue sets
            // the bar.
            boolean up = stick.getUpValue() > 0;
            float y = getYOf(up ? stick.getUpValue() : stick.getDownValue(), min, max);
            // A bar that would have no height is skipped.
            if (y == zero) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(up ? Color.RED : stickFillColor);
            // Min and max order the edges, because y can lie on either side of the zero line.
            canvas.drawRect(x - half, Math.min(y, zero), x + half, Math.max(y, zero), paint);
            if (stickBorderColor != Color.TRANSPARENT) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(stickBorderColor);
                // The same rectangle is drawn again as a stroke to form the outline.
                canvas.drawRect(x - half, Math.min(y, zero), x + half, Math.max(y, zero), paint);
            }
        }
        drawLines(canvas, 1.5f, first, end, min, max);
    }

    public void setMaxSticksNum(int maxSticksNum) {
        this.maxSticksNum = maxSticksNum;
    }

    public void setStickData(List stickData) {
        // A copy, so later changes to the caller's list do not disturb drawing.
        this.stickData = stickData == null ? new ArrayList() : new ArrayList(stickData);
    }

    public void setStickBorderColor(int stickBorderColor) {
        this.stickBorderColor = stickBorderColor;
    }

    public void setStickFillColor(int stickFillColor) {
        this.stickFillColor = stickFillColor;
    }
}
