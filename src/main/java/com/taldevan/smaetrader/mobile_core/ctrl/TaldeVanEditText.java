/*
 * An EditText whose step methods read the current text, add or subtract step, clamp the sum to
 * [min, max] and write it back with digits decimals, leaving the cursor at the end. Until setup is
 * called, the bounds are 0 and Double.MAX_VALUE, the step is 1 and there are no decimals.
 */
package com.taldevan.smaetrader.mobile_core.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.RangeType;

/**
 * A number field with bounds and a step: stepUp and stepDown move the value by one step, keep
 * it within [min, max] and write it with the set number of decimals.
 */
public class TaldeVanEditText extends EditText {

    private double min;
    private double max = Double.MAX_VALUE;
    private double step = 1;
    private int digits;

    public TaldeVanEditText(Context context) {
        super(context);
    }

    public TaldeVanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text and sets the bounds, the step and the decimals used by the step buttons. The
     * only range type, INCLUDE, allows min and max themselves.
     */
    public void setup(String text, double min, double max, double step, int digits, RangeType rangeType) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.digits = digits;
        // The given text is shown as is, neither clamped nor reformatted; only the step methods
        // apply the bounds.
        setText(text);
    }

    public double getMin() {
        return min;
    }

    public void stepUp() {
        moveBy(step);
    }

    public void stepDown() {
        moveBy(-step);
    }

    private void moveBy(double delta) {
        double value = DateUtils.toDouble(getText().toString()) + delta;
        // Clamped before formatting. With min 0, max 10 and step 0.5, "9.8" plus one step is 10.3,
        // which is cut to 10. If min exceeds max, min wins.
        value = Math.max(min, Math.min(max, value));
        setText(DateUtils.formatDecimal(value, digits));
        // setText moves the cursor, so it is put back after the last character for further typing.
        setSelection(length());
    }
}
