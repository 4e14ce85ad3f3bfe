/*
 * Draws in three passes per frame: subclass data in a window of slots, then grid lines, border and
 * axis labels, then the touch crosshair. The window comes from startIndex, the data size and the
 * slot count. getXOf and getYOf map indices and values into the plot rectangle, which the margins
 * and the X title band bound. A touch moves this chart's crosshair and a vertical-only one on
 * linked charts, and setStartIndex pushes the window to those charts too. One Paint is shared by
 * every pass, so each pass sets what it needs.
 */
package com.sellatro.tas.fragment.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.chart.state.ChartState;
import com.sellatro.tas.fragment.chart.listener.GridChartListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chart views: a plot area with a border, latitude (horizontal) lines labelled with
 * prices on the left, longitude (vertical) lines labelled with times below, and a crosshair while
 * touched. Subclasses tell how many data points there are, how many slots are visible, the value
 * range and the X titles, and draw their data into the plot area.
 * <p>
 * Touch reports to the listener: 2 while down or moving, 3 on release.
 */
public class GridChart extends View {

    private int axisXColor = Color.LTGRAY;
    private int axisYColor = Color.LTGRAY;
    private int borderColor = Color.LTGRAY;
    private int latitudeColor = Color.GRAY;
    private int longitudeColor = Color.GRAY;
    private int latitudeFontColor = Color.GRAY;
    private int longitudeFontColor = Color.GRAY;
    /**
     * Text sizes in pixels, as passed to Paint.setTextSize. longitudeFontSize also sets the height
     * of the X title band below the plot.
     */
    private int latitudeFontSize = 20;
    private int longitudeFontSize = 20;
    /**
     * latitudeNum counts the bands between lines, so 4 draws 3 inner lines and 5 price labels.
     * longitudeNum counts the inner vertical lines, so 1 splits the width in two and gives 3 time
     * labels.
     */
    private int latitudeNum = 4;
    private int longitudeNum = 1;
    /**
     * Margins in pixels around the plot area. At the bottom, the X title band is taken off on top
     * of axisMarginBottom when those titles are shown.
     */
    private float axisMarginLeft = 42f;
    private float axisMarginRight = 1f;
    private float axisMarginTop = 5f;
    private float axisMarginBottom = 0f;
    private boolean displayAxisXTitle = true;
    private boolean displayAxisYTitle = true;
    private boolean displayLatitude = true;
    private boolean displayLongitude = true;
    private boolean displayCrossXOnTouch = true;
    private boolean displayCrossYOnTouch = true;
    private boolean enableCrossOnTouch = true;
    /** First data index shown; -1 shows the newest points. */
    private int startIndex = -1;
    /**
     * Decimal places of the Y titles; formatValue treats a negative value as 0.
     */
    private int decimalNum = 2;
    private GridChartListener listener;
    /**
     * Charts that mirror this one's crosshair x and start index. Linking is one-way, so each chart
     * must link the other for both to follow.
     */
    private List linkedCharts = new ArrayList();
    /**
     * ChartState lines used by drawLines and rangeWithLines. setLineData keeps this from ever
     * becoming null.
     */
    private List lineData = new ArrayList();
    /**
     * Last touch position in view pixels, read by drawCross and getClickPostX.
     */
    private float clickPostX;
    private float clickPostY;
    /**
     * crossShown draws the vertical line. crossYShown adds the horizontal one and is false on
     * linked charts, which receive only the x.
     */
    private boolean crossShown;
    private boolean crossYShown;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridChart(Context context) {
        super(context);
    }

    public GridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // region what subclasses provide

    /** Number of data points. */
    protected int getDataSize() {
        return 0;
    }

    /** Number of slots across the plot area. */
    protected int getSlotCount() {
        // The default fits all the data across the width. The floor of 1 keeps getSlotWidth from
        // dividing by zero when there is no data.
        return Math.max(getDataSize(), 1);
    }

    /** Lowest and highest value of the visible data, or null when there is none. */
    protected double[] getValueRange() {
        return null;
    }

    /** Label below the point at index, or null. */
    protected String getAxisXTitle(int index) {
        return null;
    }

    /** Draws the visible data; the value range is {min, max}. */
    protected void drawData(Canvas canvas, double min, double max) {
    }

    // endregion

    // region geometry

    /** Index of the first visible data point. */
    protected int getFirstIndex() {
        int size = getDataSize();
        int slots = getSlotCount();
        // A negative start shows the newest points: 100 points with 40 slots gives 60. With fewer
        // points than slots, it gives 0.
        if (startIndex < 0) {
            return Math.max(0, size - slots);
        }
        // An explicit start is clamped into 0..size-1, so start 95 of 100 with 40 slots leaves
        // only 5 visible points, drawn from the left. With no data the result is 0.
        return Math.max(0, Math.min(startIndex, size - 1));
    }

    /** Index one past the last visible data point. */
    protected int getLastIndex() {
        // Exclusive end: 60 + 40 capped at 100 points gives 100. The draw loops use this as their
        // bound.
        return Math.min(getDataSize(), getFirstIndex() + getSlotCount());
    }

    protected float getPlotLeft() {
        return axisMarginLeft;
    }

    protected float getPlotRight() {
        return getWidth() - axisMarginRight;
    }

    protected float getPlotTop() {
        return axisMarginTop;
    }

    protected float getPlotBottom() {
        // The X title band is the font size plus 4 pixels, so 20 + 4 = 24 pixels above the bottom
        // margin.
        float bottom = getHeight() - axisMarginBottom;
        if (displayAxisXTitle) {
            bottom -= longitudeFontSize + 4;
        }
        return bottom;
    }

    protected float getSlotWidth() {
        // The width is split by slot count, not by visible points, so a short window leaves empty
        // slots on the right.
        return (getPlotRight() - getPlotLeft()) / getSlotCount();
    }

    /** X of the centre of the slot that shows data index. */
    protected float getXOf(int index) {
        // Slot centre relative to the first visible index. With plot left 42, slot width 10 and
        // first index 60, index 62 maps to 42 + 2.5 × 10 = 67. Indices outside the window fall
        // outside the plot area.
        return getPlotLeft() + (index - getFirstIndex() + 0.5f) * getSlotWidth();
    }

    /** Y of value within the range {min, max}. */
    protected float getYOf(double value, double min, double max) {
        float top = getPlotTop();
        float bottom = getPlotBottom();
        // A flat or inverted range has no scale, so every value is placed at mid-height rather
        // than dividing by zero.
        if (max <= min) {
            return (top + bottom) / 2;
        }
        // Linear map from min at the bottom to max at the top. With top 5, bottom 205 and range 0
        // to 100, the value 25 gives 205 - 0.25 × 200 = 155.
        return (float) (bottom - (value - min) / (max - min) * (bottom - top));
    }

    /**
     * The data index under x: the first visible index plus the slot x falls in, kept within the
     * data (0 when there is none).
     */
    public int getIndexAt(float x) {
        int size = getDataSize();
        if (size == 0) {
            return 0;
        }
        // Floor sends an x left of the plot into earlier slots: x 30, left 42 and width 10 give
        // -2, so first 60 yields 58. Only the data bounds clamp the result, not the visible
        // window.
        int index = getFirstIndex() + (int) Math.floor((x - getPlotLeft()) / getSlotWidth());
        return Math.max(0, Math.min(index, size - 1));
    }

    /** Text colour that reads on the background: white on dark, the normal text colour on light. */
    protected int getTextColor() {
        int background = Color.BLACK;
        if (getBackground() instanceof ColorDrawable) {
            background = ((ColorDrawable) getBackground()).getColor();
        }
        // Sums the three channels and treats a total below 384 as dark, so grey 100,100,100 sums
        // to 300 and gets white. Without a ColorDrawable background the colour stays black, which
        // also gives white.
        boolean dark = Color.red(background) + Color.green(background) + Color.blue(background) < 384;
        return dark ? Color.WHITE : getResources().getColor(R.color.tas_normal_textcolor);
    }

    /**
     * The lines of getLineData() over the slots first..end, each in its colour and the given
     * width; a missing value breaks its line.
     */
    protected void drawLines(Canvas canvas, float width, int first, int end, double min, double max) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        for (Object item : getLineData()) {
            ChartState line = (ChartState) item;
            List entries = line.getEntries();
            if (entries == null || !line.isVisible()) {
                continue;
            }
            // The line's getPosition value is used as its colour int.
            paint.setColor(line.getPosition());
            Double previous = null;
            // Bounded by both the window end and the line's own entry count, so a shorter line
            // simply stops early.
            for (int i = first; i < end && i < entries.size(); i++) {
                Double value = valueOf(entries.get(i));
                // A segment joins i-1 to i only when both are numbers, so a null or non-Number
                // entry drops the segments on both sides of it. At i = first, previous is null, so
                // no segment reaches in from before the window.
                if (previous != null && value != null) {
                    canvas.drawLine(getXOf(i - 1), getYOf(previous, min, max), getXOf(i),
                            getYOf(value, min, max), paint);
                }
                previous = value;
            }
        }
        // Resets the width to 1 for later users of the shared Paint; the style stays STROKE.
        paint.setStrokeWidth(1f);
    }

    /**
     * The range min..max widened by the values of the lines of getLineData() over the slots
     * first..end: null when nothing has a value, a single value padded by 1% (1 around zero).
     */
    protected double[] rangeWithLines(double min, double max, int first, int end) {
        // Only visible lines count, over the same bounds drawLines uses, so any drawn point stays
        // within the returned range.
        for (Object item : getLineData()) {
            ChartState line = (ChartState) item;
            List entries = line.getEntries();
            if (entries == null || !line.isVisible()) {
                continue;
            }
            for (int i = first; i < end && i < entries.size(); i++) {
                Double value = valueOf(entries.get(i));
                if (value != null) {
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
        }
        // The result can only stay inverted if the given min was above max and no line supplied a
        // value, which leaves nothing to scale.
        if (min > max) {
            return null;
        }
        if (min == max) {
            // Padding for a flat range: 50 becomes 49.5 to 50.5, -50 becomes -50.5 to -49.5, and 0
            // becomes -1 to 1.
            double pad = min == 0 ? 1 : Math.abs(min) * 0.01;
            return new double[] {min - pad, max + pad};
        }
        return new double[] {min, max};
    }

    /** Reads a number from a data list entry; null stays null. */
    protected static Double valueOf(Object entry) {
        // Any Number subclass is widened to double; any other object reads as missing, just like
        // null.
        return entry instanceof Number ? Double.valueOf(((Number) entry).doubleValue()) : null;
    }

    protected String formatValue(double value) {
        // Locale.US keeps the decimal point a dot whatever the device language. decimalNum 2
        // builds "%.2f", so 3.14159 prints as 3.14.
        return String.format(java.util.Locale.US, "%." + Math.max(decimalNum, 0) + "f", value);
    }

    // endregion

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The range is fetched once per frame and shared by the data and the Y titles, so both use
        // the same scale.
        double[] range = getValueRange();
        if (range != null && getDataSize() > 0) {
            // Data is drawn first, so the grid lines, labels and crosshair paint over it.
            drawData(canvas, range[0], range[1]);
        }
        // The grid still draws with no data or no range; only the Y titles need the range.
        drawGrid(canvas, range);
        drawCross(canvas);
    }

    private void drawGrid(Canvas canvas, double[] range) {
        float left = getPlotLeft();
        float right = getPlotRight();
        float top = getPlotTop();
        float bottom = getPlotBottom();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        // Clears any path effect left on the shared Paint, so the grid lines are solid.
        paint.setPathEffect(null);
        if (displayLatitude && latitudeNum > 0) {
            paint.setColor(latitudeColor);
            for (int i = 1; i < latitudeNum; i++) {
                // Inner lines only, because i = 0 and i = latitudeNum would fall on the border.
                // With top 5, bottom 205 and latitudeNum 4, the lines are at y = 155, 105 and 55.
                float y = bottom - (bottom - top) * i / latitudeNum;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        if (displayLongitude && longitudeNum > 0) {
            paint.setColor(longitudeColor);
            for (int i = 1; i <= longitudeNum; i++) {
                // longitudeNum lines split the width into longitudeNum + 1 equal parts; a single
                // line sits at the middle.
                float x = left + (right - left) * i / (longitudeNum + 1);
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }
        paint.setColor(borderColor);
        // The border and both axes are drawn over the ends of the inner lines.
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(axisXColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(axisYColor);
        canvas.drawLine(left, top, left, bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        if (displayAxisYTitle && range != null && latitudeNum > 0) {
            paint.setColor(latitudeFontColor);
            paint.setTextSize(latitudeFontSize);
            // Written just inside the plot area, so long prices are not cut by a narrow margin.
            paint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i <= latitudeNum; i++) {
                // Label i shows the value at line i, from min at the bottom to max at the top, so
                // range 0 to 100 with 4 bands gives 0, 25, 50, 75, 100.
                double value = range[0] + (range[1] - range[0]) * i / latitudeNum;
                float y = bottom - (bottom - top) * i / latitudeNum;
                // Baselines keep the labels inside the plot. The bottom one sits 2 pixels above
                // its line, the top one hangs one font size below the border, and the rest drop
                // half a font size below their line.
                float baseline = i == 0 ? y : i == latitudeNum ? y + latitudeFontSize : y + latitudeFontSize / 2f;
                canvas.drawText(formatValue(value), left + 2, i == 0 ? baseline - 2 : baseline, paint);
            }
        }
        if (displayAxisXTitle && getDataSize() > 0) {
            paint.setColor(longitudeFontColor);
            paint.setTextSize(longitudeFontSize);
            int first = getFirstIndex();
            int slots = getSlotCount();
            for (int i = 0; i <= longitudeNum + 1; i++) {
                // Labels sit at equal fractions of the slot window, using integer division and
                // capped at the last point. First 60, 40 slots and longitudeNum 1 give 60, 80 and
                // 100, which is capped to 99 for 100 points.
                int index = Math.min(first + slots * i / (longitudeNum + 1), getDataSize() - 1);
                String title = getAxisXTitle(index);
                if (title == null) {
                    continue;
                }
                // A date-and-time label shows its time only.
                if (title.indexOf(' ') > 0) {
                    // Keeps only the part after the first space, and only when that space is not
                    // the first character.
                    title = title.substring(title.indexOf(' ') + 1);
                }
                // Alignment keeps the end labels inside the width: the first starts at the left
                // edge, the last ends at the right edge, and the rest are centred on their line.
                paint.setTextAlign(i == 0 ? Paint.Align.LEFT
                        : i == longitudeNum + 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                float x = left + (right - left) * i / (longitudeNum + 1);
                // The baseline sits one font size plus one pixel below the plot, inside the band
                // that getPlotBottom reserved.
                canvas.drawText(title, x, bottom + longitudeFontSize + 1, paint);
            }
        }
        // Leaves the shared Paint left-aligned for whatever draws next.
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawCross(Canvas canvas) {
        if (!crossShown) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setPathEffect(null);
        // The crosshair takes its colour from the background so that it stays visible.
        paint.setColor(getTextColor());
        if (displayCrossXOnTouch) {
            canvas.drawLine(clickPostX, getPlotTop(), clickPostX, getPlotBottom(), paint);
        }
        // The horizontal line needs both the option and a touch on this chart; linked charts get
        // only the vertical one.
        if (displayCrossYOnTouch && crossYShown) {
            canvas.drawLine(getPlotLeft(), clickPostY, getPlotRight(), clickPostY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableCrossOnTouch) {
            // With the crosshair disabled, touches go to the normal View handling.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showCross(event.getX(), event.getY(), true);
                // Linked charts get the same pixel x with y 0 and no horizontal line, so their
                // vertical lines match this one when the charts share a width.
                for (Object chart : linkedCharts) {
                    ((GridChart) chart).showCross(event.getX(), 0, false);
                }
                if (listener != null) {
                    listener.onGridChartUpdate(2, this);
                }
                // Consuming ACTION_DOWN keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hideCross();
                for (Object chart : linkedCharts) {
                    ((GridChart) chart).hideCross();
                }
                if (listener != null) {
                    listener.onGridChartUpdate(3, this);
                }
                return true;
            // Other actions, such as extra pointers, are consumed without changing the crosshair.
            default:
                return true;
        }
    }

    private void showCross(float x, float y, boolean withY) {
        clickPostX = x;
        clickPostY = y;
        crossShown = true;
        crossYShown = withY;
        // invalidate schedules onDraw, where drawCross reads these fields.
        invalidate();
    }

    private void hideCross() {
        crossShown = false;
        invalidate();
    }

    /**
     * Mirrors this chart's crosshair x and start index onto the other chart, so candles and MACD
     * sticks stay aligned.
     */
    public void linkChart(GridChart chart) {
        // Null and duplicate charts are ignored, so linking twice never sends a touch twice.
        if (chart != null && !linkedCharts.contains(chart)) {
            linkedCharts.add(chart);
        }
    }

    public float getClickPostX() {
        return clickPostX;
    }

    public void setOnChartListener(GridChartListener listener) {
        this.listener = listener;
    }

    public List getLineData() {
        return lineData;
    }

    public void setLineData(List lineData) {
        // Null becomes an empty list, so drawLines and rangeWithLines can always iterate over it.
        this.lineData = lineData == null ? new ArrayList() : lineData;
    }

    public void setStartIndex(int startIndex) {
        // This chart is not invalidated here, so the caller must redraw it. Linked charts get the
        // field set directly and are redrawn only if their start changed, so the change is not
        // passed on to their own links.
        this.startIndex = startIndex;
        for (Object chart : linkedCharts) {
            GridChart other = (GridChart) chart;
            if (other.startIndex != startIndex) {
                other.startIndex = startIndex;
                other.invalidate();
            }
        }
    }

    public void setDecimalNum(int decimalNum) {
        this.decimalNum = decimalNum;
    }

    /**
     * These appearance setters only store the value; nothing is redrawn until the next invalidate.
     */
    public void setAxisXColor(int axisXColor) {
        this.axisXColor = axisXColor;
    }

    public void setAxisYColor(int axisYColor) {
        this.axisYColor = axisYColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setLatitudeColor(int latitudeColor) {
        this.latitudeColor = latitudeColor;
    }

    public void setLongitudeColor(int longitudeColor) {
        this.longitudeColor = longitudeColor;
    }

    public void setLatitudeFontColor(int latitudeFontColor) {
        this.latitudeFontColor = latitudeFontColor;
    }

    public void setLongitudeFontColor(int longitudeFontColor) {
        this.longitudeFontColor = longitudeFontColor;
    }

    public void setLatitudeFontSize(int latitudeFontSize) {
        this.latitudeFontSize = latitudeFontSize;
    }

    public void setLongitudeFontSize(int longitudeFontSize) {
        this.longitudeFontSize = longitudeFontSize;
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
    }

    public void setLongitudeNum(int longitudeNum) {
        this.longitudeNum = longitudeNum;
    }

    public void setAxisMarginRight(float axisMarginRight) {
        this.axisMarginRight = axisMarginRight;
    }

    public void setAxisMarginTop(float axisMarginTop) {
        this.axisMarginTop = axisMarginTop;
    }

    public void setAxisMarginBottom(float axisMarginBottom) {
        this.axisMarginBottom = axisMarginBottom;
    }

    /** Room left of the plot area for the Y titles. */
    public void setNotifyAxisMarginLeft(float axisMarginLeft) {
        this.axisMarginLeft = axisMarginLeft;
    }

    public void setDisplayAxisXTitle(boolean displayAxisXTitle) {
        this.displayAxisXTitle = displayAxisXTitle;
    }

    public void setDisplayAxisYTitle(boolean displayAxisYTitle) {
        this.displayAxisYTitle = displayAxisYTitle;
    }

    public void setDisplayLatitude(boolean displayLatitude) {
        this.displayLatitude = displayLatitude;
    }

    public void setDisplayLongitude(boolean displayLongitude) {
        this.displayLongitude = displayLongitude;
    }

    public void setDisplayCrossXOnTouch(boolean displayCrossXOnTouch) {
        this.displayCrossXOnTouch = displayCrossXOnTouch;
    }

    public void setDisplayCrossYOnTouch(boolean displayCrossYOnTouch) {
        this.displayCrossYOnTouch = displayCrossYOnTouch;
    }

    public void setEnableCrossOnTouch(boolean enableCrossOnTouch) {
        this.enableCrossOnTouch = enableCrossOnTouch;
    }
}
