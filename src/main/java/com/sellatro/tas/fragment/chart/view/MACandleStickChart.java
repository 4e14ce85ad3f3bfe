/*
 * Draws candlesticks over GridChart's grid from a private copy of the bar list. getSlotCount fixes
 * the X axis at maxSticksNum slots. getValueRange spans the lowest low to the highest high of the
 * bars in the visible index span and passes that span on to rangeWithLines. drawData draws each
 * visible bar, then the moving-average lines. Index i in ohlcData and in each line's entries must
 * mean the same bar, since both use the same first and end.
 */
package com.sellatro.tas.fragment.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sellatro.tas.fragment.chart.state.ChartBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Candle page: the last maxSticksNum bars (or those from the start index) as candles - wick from
 * high to low, body from open to close; red when the close is above the open, 0xFF009900 below,
 * the text colour when equal - with the moving-average lines of getLineData() over them (entry i
 * belongs to bar i).
 */
public class MACandleStickChart extends GridChart {

    /**
     * The slot count is this value even when there are fewer bars, and never below 1.
     */
    private int maxSticksNum = 52;
    private List ohlcData = new ArrayList();

    public MACandleStickChart(Context context) {
        super(context);
    }

    public MACandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MACandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDataSize() {
        return ohlcData.size();
    }

    @Override
    protected int getSlotCount() {
        return Math.max(1, maxSticksNum);
    }

    @Override
    protected String getAxisXTitle(int index) {
        // The index must lie within ohlcData; the bar's own time text is the title.
        return ((ChartBar) ohlcData.get(index)).getTime();
    }

    @Override
    protected double[] getValueRange() {
        // With no bars in the span the loop does not run, and the inverted pair reaches
        // rangeWithLines unchanged.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        int first = getFirstIndex();
        int end = getLastIndex();
        for (int i = first; i < end; i++) {
            ChartBar bar = (ChartBar) ohlcData.get(i);
            min = Math.min(min, bar.getLow());
            max = Math.max(max, bar.getHigh());
        }
        return rangeWithLines(min, max, first, end);
    }

    @Override
    protected void drawData(Canvas canvas, double min, double max) {
        int first = getFirstIndex();
        int end = getLastIndex();
        // Body half-width is 35% of a slot, so 70% in all, but at least 0.5 px; a 20 px slot gives
        // 7 px.
        float half = Math.max(getSlotWidth() * 0.35f, 0.5f);
        paint.setStrokeWidth(1f);
        for (int i = first; i < end; i++) {
            ChartBar bar = (ChartBar) ohlcData.get(i);
            int color = bar.getClose() > bar.getOpen() ? Color.RED
                    : bar.getClose() < bar.getOpen() ? 0xFF009900 : getTextColor();
            paint.setColor(color);
            float x = getXOf(i);
            // The wick is one line from the high's Y to the low's Y at the slot centre.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(x, getYOf(bar.getHigh(), min, max), x, getYOf(bar.getLow(), min, max), paint);
            float openY = getYOf(bar.getOpen(), min, max);
            float closeY = getYOf(bar.getClose(), min, max);
            paint.setStyle(Paint.Style.FILL);
            // The bottom edge is at least 1 px below the top, so a bar whose open equals its close
            // still shows a body: openY = closeY = 100 gives a rectangle from 100 to 101.
            canvas.drawRect(x - half, Math.min(openY, closeY), x + half,
                    Math.max(Math.max(openY, closeY), Math.min(openY, closeY) + 1), paint);
        }
        // The averages come after the candles so they draw over them.
        drawLines(canvas, 1.5f, first, end, min, max);
    }

    public void setMaxSticksNum(int maxSticksNum) {
        this.maxSticksNum = maxSticksNum;
    }

    public void setOHLCData(List ohlcData) {
        // A copy, so later changes to the caller's list do not disturb drawing.
        this.ohlcData = ohlcData == null ? new ArrayList() : new ArrayList(ohlcData);
    }
}
