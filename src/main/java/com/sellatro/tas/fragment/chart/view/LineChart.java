/*
 * Draws price lines over GridChart's grid. getDataSize and getSlotCount size the X axis from the
 * first line's entries, capped at maxPointNum, and getDrawnEnd stops drawing at datasNum so the
 * later slots stay empty. getValueRange builds the Y range from the day high, day low and previous
 * close and hands it, with the drawn index span, to rangeWithLines. drawData receives that min and
 * max and draws the lines, then the dashed previous-close line, then the last-price label. The
 * setters only store values, so prices and counts must be set before the view draws.
 */
package com.sellatro.tas.fragment.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sellatro.tas.fragment.chart.state.ChartState;

import java.util.List;

/**
 * Time-share and tick page: each line of getLineData() (ChartState, colour in getPosition()) as
 * a polyline. The X axis has one slot per entry of the first line (its markers are the X titles);
 * only the first datasNum points are drawn, the rest is session time still to come. A dashed line
 * marks the previous close and the last price is written at the right.
 */
public class LineChart extends GridChart {

    /**
     * Upper bound on X slots: 1,200 entries with the default of 800 give 800 slots.
     */
    private int maxPointNum = 800;
    /**
     * maxValue, minValue and preClose hold 0 when unknown, and getValueRange leaves out any of
     * them that is 0.
     */
    private double maxValue;
    private double minValue;
    private double preClose;
    /**
     * Kept as text and parsed at each draw; null or unparseable text becomes 0, which hides the
     * label.
     */
    private String lastPrice;
    /** Points that hold data; 0 draws every entry. */
    private int datasNum;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null rather than an empty list when there are no lines, so callers must check for
     * null.
     */
    private List firstEntries() {
        if (getLineData().isEmpty()) {
            return null;
        }
        return ((ChartState) getLineData().get(0)).getEntries();
    }

    @Override
    protected int getDataSize() {
        List entries = firstEntries();
        return entries == null ? 0 : entries.size();
    }

    @Override
    protected int getSlotCount() {
        // At least 1, so an empty chart still has one slot: 30 entries give 30, no entries give 1.
        return Math.max(1, Math.min(getDataSize(), maxPointNum));
    }

    /** One past the last index that is drawn. */
    private int getDrawnEnd() {
        int end = getLastIndex();
        // With getLastIndex 240 and datasNum 90 this gives 90; with datasNum 0 it stays 240.
        return datasNum > 0 ? Math.min(end, datasNum) : end;
    }

    @Override
    protected String getAxisXTitle(int index) {
        List markers = ((ChartState) getLineData().get(0)).getMarkers();
        return markers == null || index >= markers.size() ? null : String.valueOf(markers.get(index));
    }

    @Override
    protected double[] getValueRange() {
        // The pair starts inverted so the first accepted value becomes both min and max; if all
        // three inputs are 0, the inverted pair goes to rangeWithLines unchanged.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        int first = getFirstIndex();
        int end = getDrawnEnd();
        // The data points are not read here; only these three prices seed the bounds, and the
        // drawn span is passed on with them.
        for (double value : new double[] {preClose, maxValue, minValue}) {
            if (value != 0) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        return rangeWithLines(min, max, first, end);
    }

    @Override
    protected void drawData(Canvas canvas, double min, double max) {
        int first = getFirstIndex();
        int end = getDrawnEnd();
        // The lines are drawn first so the dashed line and the price label sit on top of them.
        drawLines(canvas, 2f, first, end, min, max);
        if (preClose != 0) {
            float y = getYOf(preClose, min, max);
            paint.setColor(getTextColor());
            // Dashes of 6 px on and 4 px off; the effect is cleared right after because paint is
            // shared with the other drawing steps.
            paint.setPathEffect(new DashPathEffect(new float[] {6, 4}, 0));
            canvas.drawLine(getPlotLeft(), y, getPlotRight(), y, paint);
            paint.setPathEffect(null);
        }
        // Parsed at draw time, so a setLastPrice call shows on the next draw with nothing else to
        // update.
        double last = parse(lastPrice);
        if (last != 0) {
            float y = getYOf(last, min, max);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getTextColor());
            // Ten scaled pixels, but never less than 10 px.
            paint.setTextSize(Math.max(getTextSizeHint(), 10));
            paint.setTextAlign(Paint.Align.RIGHT);
            // A short tick at the right edge, with the text right-aligned 10 px in from the edge
            // and 2 px above the price; the alignment goes back to LEFT afterwards for the shared
            // paint.
            canvas.drawLine(getPlotRight() - 8, y, getPlotRight(), y, paint);
            canvas.drawText(formatValue(last), getPlotRight() - 10, y - 2, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private float getTextSizeHint() {
        return getResources().getDisplayMetrics().scaledDensity * 10;
    }

    /**
     * Null, blank or non-numeric text all give 0, which the callers read as "no price".
     */
    private static double parse(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setMaxPointNum(int maxPointNum) {
        this.maxPointNum = maxPointNum;
    }

    /** Day high; 0 = unknown. */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /** Day low; 0 = unknown. */
    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    /**
     * The previous close is parsed once here, while the last price stays text until drawData.
     */
    public void setPrices(String preClose, String lastPrice) {
        this.preClose = parse(preClose);
        this.lastPrice = lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setDatasNum(int datasNum) {
        this.datasNum = datasNum;
    }
}
